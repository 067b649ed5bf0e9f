/*
 * Counterpart of PriceAdjustDownListener using pricePickMode 1. A non-empty price field has "市價"
 * text swapped for stkItem's deal price, is run through adjustPrice, turns white, and updates the
 * price bar.
 */
package com.drateto.trade.order;

import android.graphics.Color;
import android.view.View;

class PriceAdjustUpListener implements View.OnClickListener {
    final OptionOrderFragment5 owner;
    PriceAdjustUpListener(OptionOrderFragment5 owner) { this.owner = owner; }

    @Override
    public void onClick(View v) {
        if (!owner.priceInput.getText().toString().equals("")) {
            // With no stkItem, "市價" text reaches adjustPrice unchanged.
            if (owner.priceInput.getText().toString().contains("市價") && owner.stkItem != null) {
                owner.priceInput.setText(owner.stkItem.deal);
            }
            owner.pricePickMode = 1;
            owner.priceInput.setText(owner.adjustPrice(owner.priceInput.getText().toString()));
            owner.priceInput.setTextColor(Color.WHITE);
            owner.updatePriceBar();
        }
    }
}
