/*
 * Caches a list row's title and icon views so recycled rows avoid repeated lookups.
 */
package com.drateto.widget;

import android.widget.ImageView;
import android.widget.TextView;

class ViewHolder {
    final TextListAdapter adapter;

    ViewHolder(TextListAdapter adapter) {
        this.adapter = adapter;
    }

    TextView titleView;
    ImageView iconView;
}
