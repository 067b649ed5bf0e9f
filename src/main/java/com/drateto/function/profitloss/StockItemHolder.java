/*
 * Holds the title, value and divider views for one price row, so recycled rows skip findViewById.
 */
package com.drateto.function.profitloss;

import android.view.View;
import android.widget.TextView;

class StockItemHolder {
    final StockPriceFragment fragment;
    TextView titleView;
    TextView contentView;
    View bottomLine;
    int position;

    StockItemHolder(StockPriceFragment fragment) {
        this.fragment = fragment;
    }
}
