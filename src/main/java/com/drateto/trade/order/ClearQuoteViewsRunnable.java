package com.drateto.trade.order;

import android.widget.TextView;

import com.drateto.trade.TradeViewIds;

class ClearQuoteViewsRunnable implements Runnable {

    final FuturesOrderFragment fragment;

    ClearQuoteViewsRunnable(FuturesOrderFragment futures_order_fragment) {
        this.fragment = futures_order_fragment;
    }

    @Override
    public void run() {
        if (this.fragment.bestFiveView != null) {
            this.fragment.bestFiveView.clear();
        }
        this.fragment.buyPriceView.setText("--");
        this.fragment.dealPriceView.setText("--");
        this.fragment.sellPriceView.setText("--");
        ((TextView) this.fragment.rootView.findViewById(TradeViewIds.tv_buy_vol)).setText("");
        ((TextView) this.fragment.rootView.findViewById(TradeViewIds.tv_sell_vol)).setText("");
    }
}
