/*
 * Single-method callback that receives one boolean on or off value.
 */
package com.drateto.widget;

public interface OnCheckedChangedListener {
    public void onCheckedChanged(boolean on);
}
