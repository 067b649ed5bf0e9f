package com.drateto.trade.order;

import android.graphics.Color;

import com.drateto.trade.TradeStrings;

class StockRefreshTask implements Runnable {
    /**
     * Restores the saved contract header texts and repaints the buy/sell
     * background tint.
     */
    final OptionOrderFragment2 owner;

    StockRefreshTask(OptionOrderFragment2 fragment) {
        this.owner = fragment;
    }

    @Override
    public void run() {
        this.owner.positionTypes = this.owner.tpParameters.getEooTradeShow();
        this.owner.requestPriceTable();
        this.owner.tvDate.setText(this.owner.savedDate);
        this.owner.tvStrikePrice.setText(this.owner.savedStrikePrice);
        this.owner.tvCallPut.setText(this.owner.savedCallPut);
        this.owner.tvCallPut.setTextColor(Color.BLACK);
        if (this.owner.savedCallPut.equals("CALL")) {
            this.owner.tvCallPut.setTag("");
            this.owner.tvCallPut.setTextColor(Color.RED);
        } else if (this.owner.savedCallPut.equals("PUT")) {
            this.owner.tvCallPut.setTag("");
            this.owner.tvCallPut.setTextColor(Color.GREEN);
        }
        if (this.owner.savedBuySell.equals(this.owner.activity.getResources().getString(TradeStrings.option_text_buy))) {
            this.owner.rgBuySell.setSelection(0);
            this.owner.contentView.setBackgroundColor(this.owner.getResources().getColor(AbstractOrderFragment.buyBackgroundColor));
            return;
        }
        this.owner.rgBuySell.setSelection(1);
        this.owner.contentView.setBackgroundColor(this.owner.getResources().getColor(AbstractOrderFragment.sellBackgroundColor));
    }
}
