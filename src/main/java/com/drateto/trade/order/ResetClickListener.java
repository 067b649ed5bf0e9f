/*
 * Restores the order form through the owner's resetOrder, then moves the price seek bar back to
 * its centre.
 */
package com.drateto.trade.order;

import android.view.View;

/**
 * 重設委託欄位與價格調整器。
 */
class ResetClickListener implements View.OnClickListener {

    final FuturesOrderFragment2 owner;

    ResetClickListener(FuturesOrderFragment2 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.resetOrder();
        owner.priceSeekBar.resetToCenter();
    }
}
