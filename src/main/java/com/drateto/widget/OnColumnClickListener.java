/*
 * Receives taps on a row's left or right half, along with its price.
 */
package com.drateto.widget;

import com.drateto.variable.object.STKItem;

public interface OnColumnClickListener {

    public void onLeftClick(STKItem item, int row, String price);

    public void onRightClick(STKItem item, int row, String price);
}
