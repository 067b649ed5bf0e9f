/*
 * Runs adjustPrice on a non-empty price field with pricePickMode 2. If an item is loaded, text
 * containing "市價" is first replaced by stkItem's deal price. An empty field is left alone.
 */
package com.drateto.trade.order;

import android.graphics.Color;
import android.view.View;

class PriceAdjustDownListener implements View.OnClickListener {
    final OptionOrderFragment5 owner;
    PriceAdjustDownListener(OptionOrderFragment5 owner) { this.owner = owner; }

    @Override
    public void onClick(View v) {
        String current = owner.priceInput.getText().toString();
        if (!current.equals("")) {
            if (current.contains("市價") && owner.stkItem != null) {
                owner.priceInput.setText(owner.stkItem.deal);
            }
            // The mode is set before adjustPrice is called. PriceAdjustUpListener sets 1 instead.
            owner.pricePickMode = 2;
            String adjusted = owner.adjustPrice(owner.priceInput.getText().toString());
            owner.priceInput.setText(adjusted);
            // The adjusted text is shown in white, and the price bar is then refreshed.
            owner.priceInput.setTextColor(Color.WHITE);
            owner.updatePriceBar();
        }
    }
}
