/*
 * Holds the views of one friend row, so FriendListAdapter2 finds them once for each inflated view
 * and reuses them when the row is recycled.
 */
package com.drateto.function;

import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

class FriendViewHolder2 {

    final GubaSearchFragment fragment;
    ImageView iconView;
    TextView nameView;
    TextView contentView;
    ImageButton arrowButton;

    FriendViewHolder2(GubaSearchFragment fragment) {
        this.fragment = fragment;
    }
}
