/*
 * Caches the four text views of one list row, so StockItemAdapter and WarrantsAdapter can rebind
 * recycled rows without repeating findViewById.
 */
package com.drateto.function.profitloss;

import android.widget.TextView;

class StockViewHolder {
    TextView nameText; //stock name
    TextView typeText;

    TextView priceText;
    TextView dateText;
    final NativeRelateFragment fragment;

    StockViewHolder(NativeRelateFragment fragment) {
        this.fragment = fragment;
    }
}
