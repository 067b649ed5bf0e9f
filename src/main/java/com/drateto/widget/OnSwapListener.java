/*
 * Callback that receives two int positions, a from and a to.
 */
package com.drateto.widget;

public interface OnSwapListener {
    void onSwap(int from, int to);
}
