/*
 * Single-method callback receiving the index of a selected page.
 */
package com.drateto.securities.widget;

public interface PageSelectionListener {
    void onPageSelected(int index);
}
