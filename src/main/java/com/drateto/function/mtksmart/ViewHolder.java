/*
 * Keeps a row's name view so a recycled row needs no repeated findViewWithTag.
 */
package com.drateto.function.mtksmart;

import android.widget.TextView;

class ViewHolder {
    final SmartGroupFragment popup;
    TextView nameView;

    ViewHolder(final SmartGroupFragment popup) {
        this.popup = popup;
    }
}
