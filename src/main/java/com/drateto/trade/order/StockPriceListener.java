/*
 * Copies a clicked quote value into priceInput from either side of the column view; both sides
 * behave the same.
 */
package com.drateto.trade.order;

import com.drateto.variable.object.STKItem;
import com.drateto.widget.OnColumnClickListener;

class StockPriceListener implements OnColumnClickListener {
    final OrderFragment orderPage;

    StockPriceListener(OrderFragment orderPage) {
        this.orderPage = orderPage;
    }

    @Override
    public void onLeftClick(STKItem currentStock, int index, String data) {
        // Null, empty and "--" values are ignored, so clicking a placeholder cell keeps the price
        // already entered.
        if (data != null && !data.equals("") && !data.equals("--")) {
            orderPage.priceInput.setText(data);
        }
    }

    @Override
    public void onRightClick(STKItem currentStock, int index, String data) {
        if (data != null && !data.equals("") && !data.equals("--")) {
            orderPage.priceInput.setText(data);
        }
    }
}
