/*
 * Row holder kept as each row's tag; buyButton2 and sellButton2 are set only for spread-mode rows.
 */
package com.drateto.trade.order;

import android.widget.Button;
import android.widget.TextView;

class DateRowHolder {

    Button buyButton;
    Button buyButton2;
    Button sellButton;
    Button sellButton2;
    TextView dateText;
    TextView dealText;
    final DateListAdapter adapter;

    DateRowHolder(DateListAdapter dateListAdapter) {
        this.adapter = dateListAdapter;
    }
}
