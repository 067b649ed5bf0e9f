/*
 * Callback that receives a tab id as a string.
 */
package com.drateto.widget;

public interface OnTabIdChangedListener {

    public void onTabIdChanged(String tabId);
}
