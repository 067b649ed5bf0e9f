/*
 * Handles a click by replacing owner.priceInput with the result of stepPrice on its current text.
 * It then turns the text white and calls owner.onPriceChanged.
 */
package com.drateto.trade.order;

import android.graphics.Color;
import android.view.View;

class MarketPriceClickListener implements View.OnClickListener {
    final FuturesOptionsStopOrder owner;

    MarketPriceClickListener(FuturesOptionsStopOrder outer) {
        owner = outer;
    }

    @Override
    public void onClick(View v) {
        // stepDirection is set before stepPrice runs.
        owner.stepDirection = 2;
        owner.priceInput.setText(owner.stepPrice(owner.priceInput.getText().toString()));
        owner.priceInput.setTextColor(Color.WHITE);
        owner.onPriceChanged();
    }
}
