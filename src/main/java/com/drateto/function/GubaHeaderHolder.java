/*
 * Holds the views of one group header row, kept as the row's tag so getGroupView can reuse them.
 */
package com.drateto.function;

import android.widget.LinearLayout;
import android.widget.TextView;

class GubaHeaderHolder {

    final GubaHomeHotFragment fragment;
    GubaHeaderHolder(GubaHomeHotFragment fragment) {
        this.fragment = fragment;
    }

    LinearLayout layout;
    TextView titleView;
    TextView moreView;
}
