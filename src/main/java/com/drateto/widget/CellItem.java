/*
 * Holds one cell's action, title, icon and enabled flag; reset restores every field to its
 * starting value.
 */
package com.drateto.widget;

import android.graphics.drawable.Drawable;

public class CellItem {
    public String action;
    public String title;
    public Drawable icon;
    public boolean enabled = true;

    public void reset() {
        action = null;
        title = null;
        icon = null;
        enabled = true;
    }
}
