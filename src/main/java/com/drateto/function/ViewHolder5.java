/*
 * Caches the title, content and alert icon views of one prefecture detail row for reuse.
 */
package com.drateto.function;

import android.widget.ImageView;
import android.widget.TextView;

class ViewHolder5 {
    final SubscriptionPrefectureDetailBase owner;
    TextView titleView;
    TextView contentView;
    ImageView alertView;

    ViewHolder5(SubscriptionPrefectureDetailBase owner) {
        this.owner = owner;
    }
}
