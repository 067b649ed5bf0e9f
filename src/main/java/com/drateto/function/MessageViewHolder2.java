package com.drateto.function;

import android.widget.ImageView;
import android.widget.TextView;

import com.drateto.widget.DratetoCheckBox;

/**
 * Holds a row's child views in the row tag, so recycled rows skip findViewById.
 */
class MessageViewHolder2 {
    TextView dateView;
    TextView typeView;
    TextView titleView;
    DratetoCheckBox checkBox;
    ImageView imageView;
    final PersonalMessageFragment owner;

    MessageViewHolder2(PersonalMessageFragment owner) {
        this.owner = owner;
    }
}
