/*
 * Callback that receives two int positions, a from and a to.
 */
package com.drateto.widget;

public interface OnDropListener {
    void onDrop(int from, int to);
}
