/*
 * Holds one search row's title and subtitle texts, icon and arrow images and action button, with a
 * reference to the owning SearchListManager.
 */
package com.drateto.function.financelist;

import android.widget.ImageView;
import android.widget.TextView;

import com.drateto.widget.DratetoButton;

class ItemViewHolder3 {
    final SearchListManager adapter;
    DratetoButton actionButton;
    ImageView arrowImage;
    ImageView iconImage;
    TextView subtitleText;
    TextView titleText;

    ItemViewHolder3(SearchListManager adapter) {
        this.adapter = adapter;
    }
}
