/*
 * Holds one list row's icon, name and content views, so a recycled row can skip the view lookups.
 */
package com.drateto.function;

import android.widget.ImageView;
import android.widget.TextView;

class FriendViewHolder {

    final StockGubaFragment owner;

    ImageView icon;
    TextView nameView;

    TextView contentView;

    FriendViewHolder(StockGubaFragment owner) {
        this.owner = owner;
    }
}
