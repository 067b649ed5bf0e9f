/*
 * Recomputes the entered price with quick-fill mode 1 and writes the result back into the price
 * field. An empty field makes the click do nothing.
 */
package com.drateto.trade.order;

import android.graphics.Color;
import android.view.View;

/**
 * 以快速模式 1 重新計算並填入價格。
 */
class QuickFillFirstListener implements View.OnClickListener {

    final FuturesOrderFragment2 owner;

    QuickFillFirstListener(FuturesOrderFragment2 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        boolean hasPrice = !owner.priceInput.getText().toString().equals("");
        if (!hasPrice) {
            return;
        }
        if (owner.priceInput.getText().toString().contains("") && owner.stkItem != null) {
            owner.priceInput.setText(owner.stkItem.deal);
        }
        // The mode is stored before applyQuickFillPrice runs. The returned text replaces the
        // field, is shown in white, and then updatePriceBar brings the bar in line with it.
        owner.quickFillMode = 1;
        owner.priceInput.setText(owner.applyQuickFillPrice(owner.priceInput.getText().toString()));
        owner.priceInput.setTextColor(Color.WHITE);
        owner.updatePriceBar();
    }
}
