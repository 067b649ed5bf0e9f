/*
 * Caches one stock row's name, code, price, change and range text views and its three line views,
 * shared by the rank and sample stock adapters.
 */
package com.drateto.function.mtkeasy;

import android.view.View;
import android.widget.TextView;

class StockItemHolder {
        TextView nameView;
        TextView codeView;

        TextView priceView;
        TextView updnView;
        TextView rangeView;
        View priceLine;
        View updnLine;
        View rangeLine;

        final PriceListFragment fragment;
        StockItemHolder(PriceListFragment fragment) {this.fragment = fragment;}
}
