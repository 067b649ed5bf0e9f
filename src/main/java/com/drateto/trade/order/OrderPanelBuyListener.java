package com.drateto.trade.order;

import android.view.View;

class OrderPanelBuyListener implements View.OnClickListener {
    /**
     * Handles the buy button: fills in the price when needed, then
     * finishes the order with side 1.
     */
    final OptionOrderFragment owner;

    OrderPanelBuyListener(OptionOrderFragment fragment) {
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
        this.owner.orderSide = 1;
        this.owner.loadProductData();
        this.owner.onOrderSent();
    }
}
