package com.drateto.trade.order;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import com.drateto.variable.utility.PriceFormatter;

class CurrentPriceClickListener implements View.OnClickListener {

    final TradeOrderFragment2 panel;

    CurrentPriceClickListener(TradeOrderFragment2 panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View view) {
        // Does nothing when no stock is loaded. An empty deal price leaves the field blank.
        if (panel.stkItem != null) {
            if (panel.stkItem != null && !TextUtils.isEmpty(panel.stkItem.deal)) {
                panel.priceInput.setText(PriceFormatter.formatPrice(panel.stkItem.marketType, panel.stkItem.deal));
            } else {
                panel.priceInput.setText("");
            }

            // Marks the field as holding a market price and resets the text to white. Focus
            // then moves to quantity.
            panel.priceInput.setTag("M1");
            panel.priceInput.setTextColor(Color.WHITE);
            panel.quantityInput.requestFocus();
        }
    }
}
