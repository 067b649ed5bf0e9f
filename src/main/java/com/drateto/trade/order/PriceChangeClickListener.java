/*
 * Button handler that moves the price text in the direction fixed at construction and then resyncs
 * the price bar. It does nothing until stkItem is set.
 */
package com.drateto.trade.order;

import android.graphics.Color;
import android.view.View;

import com.drateto.trade.setup.TradeUtility;

class PriceChangeClickListener implements View.OnClickListener {
    TradeUtility.PriceChangeType changeType;
    final StopOrderFragment owner;

    public PriceChangeClickListener(StopOrderFragment contextHost, TradeUtility.PriceChangeType type) {
        this.owner = contextHost;
        this.changeType = type;
    }

    public void onClick(View view) {
        if (this.owner.stkItem != null) {
            // stepDirection becomes 1 for increase and 2 for any other change type, and it is set
            // before adjustPriceText runs.
            this.owner.stepDirection = this.changeType == TradeUtility.PriceChangeType.increase ? 1 : 2;
            this.owner.priceInput.setText(this.owner.adjustPriceText(this.owner.priceInput.getText().toString()));
            // The text color is reset to white after every step.
            this.owner.priceInput.setTextColor(Color.WHITE);
            this.owner.updatePriceBar();
        }
    }
}
