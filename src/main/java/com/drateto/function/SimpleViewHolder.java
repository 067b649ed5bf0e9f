/*
 * Holds an icon and two text views for one list row, together with the owning fragment reference.
 */
package com.drateto.function;

import android.widget.ImageView;
import android.widget.TextView;

class SimpleViewHolder {

    final GubaSearchFragment fragment;
    ImageView icon;
    TextView nameText;
    TextView contentText;

    SimpleViewHolder(GubaSearchFragment fragment) {
        this.fragment = fragment;
    }
}
