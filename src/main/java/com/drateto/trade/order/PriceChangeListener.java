package com.drateto.trade.order;

import android.graphics.Color;
import android.view.View;

import com.drateto.trade.setup.TradeUtility.PriceChangeType;

class PriceChangeListener implements View.OnClickListener {
    final FoStopOrderPage owner;
    PriceChangeType direction;

    public PriceChangeListener(FoStopOrderPage owner,
                                     PriceChangeType direction) {
        this.owner = owner;
        this.direction = direction;
    }

    @Override
    public void onClick(View v) {
        // Nothing happens until a stock item is loaded.
        if (this.owner.stkItem != null) {
            // The direction is set before adjustPriceText runs: 1 for increase, 2 for anything
            // else.
            owner.pendingPriceAction = (this.direction == PriceChangeType.increase) ? 1 : 2;
            String current = owner.priceInput.getText().toString();
            String adjusted = owner.adjustPriceText(current);
            owner.priceInput.setText(adjusted);
            owner.priceInput.setTextColor(Color.WHITE);
            owner.updatePriceBar();
        }
    }
}
