/*
 * Holds one menu row's title text and voice icon, with a back-reference to the owning
 * BaseCommissionOrderView.
 */
package com.drateto.function.financelist;

import android.widget.ImageView;
import android.widget.TextView;

class MenuItemViewHolder {
    final BaseCommissionOrderView owner;
    TextView titleText;
    ImageView vocalIcon;

    MenuItemViewHolder(BaseCommissionOrderView owner) {
        this.owner = owner;
    }
}
