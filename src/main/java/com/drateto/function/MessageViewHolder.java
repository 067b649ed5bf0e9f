/*
 * Caches one row's child views so MessageAdapter.getView finds them once per inflated row and
 * reuses them through the view tag.
 */
package com.drateto.function;

import android.widget.ImageView;
import android.widget.TextView;

import com.drateto.widget.DratetoCheckBox;

class MessageViewHolder {
    TextView dateView;
    TextView typeView;
    TextView titleView;
    DratetoCheckBox checkBox;
    ImageView imageView;
    final PersonalMessageListFragment outer;

    MessageViewHolder(PersonalMessageListFragment outer) {
        this.outer = outer;
    }
}
