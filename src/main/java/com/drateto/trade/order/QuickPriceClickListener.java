/*
 * Puts the price shown on a tapped quote label into priceInput and tags the input "M1".
 */
package com.drateto.trade.order;

import android.view.View;
import android.widget.TextView;

class QuickPriceClickListener implements View.OnClickListener {
    final FuturesOptionsTouchFragment owner;

    QuickPriceClickListener(FuturesOptionsTouchFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        String sT = ((TextView) v).getText().toString();
        // Text that is empty or "--" is skipped, so the current price stays.
        if (!sT.equals("") && !sT.equals("--")) {
            this.owner.priceInput.setText(sT);
            this.owner.priceInput.setTag("M1");
        }
    }
}
