/*
 * Callback that receives a from and a to position as ints.
 */
package com.drateto.widget;

public interface OnReorderListener {
    void onReorder(int from, int to);
}
