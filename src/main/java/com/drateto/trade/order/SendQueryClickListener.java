/*
 * When tapped, sends message 0 to the fragment's priceHandler; what that message does is decided
 * by priceHandler.
 */
package com.drateto.trade.order;

import android.view.View;

class SendQueryClickListener implements View.OnClickListener {
    final FuturesOptionsTouchFragment owner;

    SendQueryClickListener(FuturesOptionsTouchFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        this.owner.priceHandler.sendEmptyMessage(0);
    }
}
