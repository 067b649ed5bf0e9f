/*
 * Callback for a chart view's list-style interactions: open, close and cancel, movement and scale
 * values, layout measurements, and plain or long selection of an indexed string item.
 */
package com.drateto.widget;

public interface ChartCallback {
    void onCancel();

    void onMove(float x, float y);

    void onLayout(int maxWidth, int maxHeight, int measuredWidth, int measuredHeight, int mLeft, int mTop, int mRight, int mBottom, int mTouchMoveThreshold, int mListViewHeight);

    void onItemSelect(int pos, String s);

    void onOpen();

    void onScale(float scale, float scale2);

    void onItemLongSelect(int mSelectItemIndex, String selectItem);

    void onClose();

    void onSelect(int selected);
}
