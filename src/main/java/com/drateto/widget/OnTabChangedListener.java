/*
 * Package-private callback receiving a tab index and whether a click caused the change.
 */
package com.drateto.widget;

interface OnTabChangedListener {
    public void onTabChanged(int tabIndex, boolean clicked);
}
