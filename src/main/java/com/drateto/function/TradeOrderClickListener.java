/*
 * Joins the fragment's stock codes into one string and passes it, with the activity, to the
 * message dialog of the host callbacks registered in TradeRegistry.
 */
package com.drateto.function;

import android.view.View;

import com.drateto.variable.object.trade.TradeRegistry;

class TradeOrderClickListener implements View.OnClickListener {
    final FinanceListManagerFragment owner;

    TradeOrderClickListener(FinanceListManagerFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onClick(View v) {
        String codes = this.owner.joinStockCodes();
        TradeRegistry.hostCallbacks.showMessageDialog(this.owner.activity, 0, codes);
    }
}
