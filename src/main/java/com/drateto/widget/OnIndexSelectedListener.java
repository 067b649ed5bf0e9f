/*
 * Callback receiving one int index; the stock card tap handler passes the tapped card's index.
 */
package com.drateto.widget;

public interface OnIndexSelectedListener {
    public void onSelect(int index);
}
