/*
 * Switches the price type to the index bound to one tab.
 */
package com.drateto.trade.order;

import android.view.View;

class TabClickListener implements View.OnClickListener {
    private int index;
    final FuturesOptionsBaseTrade trade;

    public TabClickListener(FuturesOptionsBaseTrade trade, int index) {
        this.trade = trade;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        // The field is set before the three handlers run, so any handler that reads priceTypeIndex
        // gets the new index; the handlers then run with that index in trade, order, price order.
        this.trade.priceTypeIndex = this.index;
        this.trade.onTradeTypeChanged(this.index);
        this.trade.onOrderTypeChanged(this.index);
        this.trade.onPriceTypeChanged(this.index);
    }
}
