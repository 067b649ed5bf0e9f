/*
 * On click, asks the host callbacks to show message dialog 0 for the fragment's activity with the
 * fragment's joined stock codes.
 */
package com.drateto.function;

import android.view.View;

import com.drateto.variable.object.trade.TradeRegistry;

class TradeOrderClickListener2 implements View.OnClickListener {
    final FinanceListFragment owner;

    TradeOrderClickListener2(FinanceListFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onClick(View v) {
        TradeRegistry.hostCallbacks.showMessageDialog(this.owner.activity, 0, this.owner.joinStockCodes());
    }
}
