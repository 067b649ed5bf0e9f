/*
 * Holds one row's title text and action button, with a back-reference to the owning
 * BaseAddCustomView.
 */
package com.drateto.function.financelist;

import android.widget.Button;
import android.widget.TextView;

class ButtonViewHolder {
    Button actionButton;
    final BaseAddCustomView owner;
    TextView titleText;

    ButtonViewHolder(BaseAddCustomView owner) {
        this.owner = owner;
    }
}
