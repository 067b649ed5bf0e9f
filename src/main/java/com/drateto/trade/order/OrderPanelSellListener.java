package com.drateto.trade.order;

import android.view.View;

class OrderPanelSellListener implements View.OnClickListener {
    /**
     * Handles the sell button: fills in the price when needed, then
     * finishes the order with side 2.
     */
    final OptionOrderFragment owner;

    OrderPanelSellListener(OptionOrderFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onClick(View view) {
        String typedPrice = this.owner.priceInput.getText().toString();
        if (typedPrice.equals("")) {
            return;
        }
        if (typedPrice.contains("") && this.owner.stkItem != null) {
            this.owner.fillPrice(this.owner.priceInput, this.owner.stkItem);
        }
        this.owner.orderSide = 2;
        this.owner.loadProductData();
        this.owner.onOrderSent();
    }
}
