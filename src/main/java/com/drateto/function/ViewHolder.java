/*
 * Plain holder for a row's title and value TextViews, tied to its parent fragment.
 */
package com.drateto.function;

import android.widget.TextView;

public class ViewHolder {
    final AlertConditionFragment2 parent;

    TextView titleView;
    TextView valueView;

    public ViewHolder(AlertConditionFragment2 parent) {
        this.parent = parent;
    }
}
