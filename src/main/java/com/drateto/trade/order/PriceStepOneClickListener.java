package com.drateto.trade.order;

import android.graphics.Color;
import android.view.View;

class PriceStepOneClickListener implements View.OnClickListener {

    final FuturesOrderFragment fragment;

    PriceStepOneClickListener(FuturesOrderFragment futures_order_fragment) {
        this.fragment = futures_order_fragment;
    }

    @Override
    public void onClick(View v) {
        FuturesOrderFragment futures_order_fragment = this.fragment;
        if (futures_order_fragment.f_tv_price_deal.getText().toString().equals("")) {
            String old_price = futures_order_fragment.priceInput.getText().toString();
            if (fragment.checkPriceFormat(old_price)) {
                old_price = fragment.getNeighborPrice(old_price, 1);
                futures_order_fragment.priceInput.setText(old_price);
                futures_order_fragment.priceInput.setTextColor(Color.WHITE);
                futures_order_fragment.onPriceChanged();
            }
        }
    }
}
