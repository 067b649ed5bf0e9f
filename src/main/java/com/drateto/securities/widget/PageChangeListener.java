/*
 * Single-method callback receiving the index of the page changed to.
 */
package com.drateto.securities.widget;

public interface PageChangeListener {
    void onPageChanged(int index);
}
