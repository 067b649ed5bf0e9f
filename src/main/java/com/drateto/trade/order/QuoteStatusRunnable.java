package com.drateto.trade.order;

import android.widget.TextView;

import com.drateto.trade.TradeViewIds;

class QuoteStatusRunnable implements Runnable {
    final FuturesOptionsStopOrder owner;

    QuoteStatusRunnable(FuturesOptionsStopOrder outer) {
        owner = outer;
    }

    @Override
    public void run() {
        // restoredMode must be a valid index into stopMenuItems; the form is reset only after the
        // title is updated.
        owner.tradeMode = owner.restoredMode;
        ((TextView) owner.rootView.findViewById(TradeViewIds.fo_tv_type))
                .setText(owner.stopMenuItems[owner.tradeMode]);
        owner.resetForm();
        owner.updateModeLayout();
        owner.selectProduct(0);
    }
}
