/*
 * Clears the price by setting the owner's limit-down price, then moves the price seek bar back to
 * its centre.
 */
package com.drateto.trade.order;

import android.view.View;

/**
 * 設定跌停價並清除價格調整器的狀態。
 */
class ClearClickListener implements View.OnClickListener {

    final FuturesOrderFragment2 owner;

    ClearClickListener(FuturesOrderFragment2 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.setLimitDownPrice();
        owner.priceSeekBar.resetToCenter();
    }
}
