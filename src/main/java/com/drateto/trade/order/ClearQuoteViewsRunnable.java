/*
 * Runnable that blanks the fragment's quote display: it clears the best-five panel if there is
 * one, shows "--" in the bid, deal and ask price fields, and empties the buy and sell volume
 * texts.
 */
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
        // The best-five view may not exist yet, so it is cleared only when present.
        if (this.fragment.bestFiveView != null) {
            this.fragment.clearBestFive();
        }
        this.fragment.f_tv_price_buy.setText("--");
        this.fragment.f_tv_price_deal.setText("--");
        this.fragment.f_tv_price_sell.setText("--");
        ((TextView) this.fragment.rootView.findViewById(TradeViewIds.tv_buy_vol)).setText("");
        ((TextView) this.fragment.rootView.findViewById(TradeViewIds.tv_sell_vol)).setText("");
    }
}
