/*
 * Same step as PriceStepOneClickListener but with 2 passed to getNeighborPrice; nothing changes
 * when a deal price is shown or the format check fails.
 */
package com.drateto.trade.order;

import android.graphics.Color;
import android.view.View;

class PriceStepTwoClickListener implements View.OnClickListener {

    final FuturesOrderFragment fragment;

    PriceStepTwoClickListener(FuturesOrderFragment futures_order_fragment) {
        this.fragment = futures_order_fragment;
    }

    @Override
    public void onClick(View v) {
        String old_price = fragment.priceInput.getText().toString();
        if (fragment.f_tv_price_deal.getText().toString().equals("") && fragment.checkPriceFormat(old_price)) {
            old_price = fragment.getNeighborPrice(old_price, 2);
            fragment.priceInput.setText(old_price);
            fragment.priceInput.setTextColor(Color.WHITE);
            fragment.onPriceChanged();
        }
    }
}
