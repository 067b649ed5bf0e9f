/*
 * Callback receiving the scroll view and its new and previous x and y offsets.
 */
package com.drateto.widget;

public interface OnScrollChangedListener {

    public void onScrollChanged(StockDetailScrollView view, int x, int y, int oldX, int oldY);
}
