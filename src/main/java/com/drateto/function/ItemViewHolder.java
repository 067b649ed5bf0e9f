/*
 * Plain holder for one AlertsFragment list row's label, price, change, icon and title views; it
 * holds no logic.
 */
package com.drateto.function;

import android.widget.ImageView;
import android.widget.TextView;

import com.drateto.widget.DratetoTextView;

class ItemViewHolder {
    final AlertsFragment outer;
    TextView label;
    TextView price;
    TextView change;
    ImageView icon;
    DratetoTextView title;

    ItemViewHolder(AlertsFragment outer) {
        this.outer = outer;
    }
}
