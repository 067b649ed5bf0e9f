/*
 * Holds the three text views of one recycled list row, so getView can reuse them through the row's
 * tag.
 */
package com.drateto.function.profitloss;

import android.widget.TextView;

class ItemViewHolder3 {
    final StockBaseDataFragment host;
    TextView titleView;
    TextView contentView;
    TextView contentView2;

    ItemViewHolder3(StockBaseDataFragment host) {
	this.host = host;
    }
}
