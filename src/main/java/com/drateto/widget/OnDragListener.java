/*
 * Callback that receives an x and a y coordinate as ints.
 */
package com.drateto.widget;

public interface OnDragListener {
    void onDrag(int x, int y);
}
