package com.drateto.trade.order;

import android.graphics.Color;
import android.view.View;

class SeekAddClickListener implements View.OnClickListener {

    final FuturesOrderFragment fragment;

    SeekAddClickListener(FuturesOrderFragment futures_order_fragment) {
        this.fragment = futures_order_fragment;
    }

    @Override
    public void onClick(View v) {
        String old_price;
        if (!this.fragment.priceInput.getText().toString().equals("")) {
            if (this.fragment.priceInput.getText().toString().contains("") && this.fragment.stkItem != null) {
                this.fragment.priceInput.setText(this.fragment.stkItem.deal);
            }
            old_price = this.fragment.priceInput.getText().toString();
            old_price = this.fragment.getNeighborPrice(old_price, 1);
            this.fragment.priceInput.setText(old_price);
            this.fragment.priceInput.setTextColor(Color.WHITE);
            this.fragment.onPriceChanged();
        }
    }
}
