/*
 * Plain holder for the views of one AlertsFragment list row, including a value field, a second
 * icon and a check box; it holds no logic.
 */
package com.drateto.function;

import android.widget.ImageView;
import android.widget.TextView;

import com.drateto.widget.DratetoCheckBox;
import com.drateto.widget.DratetoTextView;

class CheckItemViewHolder {
    final AlertsFragment outer;
    TextView label;
    TextView price;
    TextView change;
    TextView value;
    ImageView icon;
    ImageView arrow;
    DratetoTextView title;
    DratetoCheckBox checkBox;

    CheckItemViewHolder(AlertsFragment outer) {
        this.outer = outer;
    }
}
