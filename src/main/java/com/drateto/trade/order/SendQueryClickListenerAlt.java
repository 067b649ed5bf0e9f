/*
 * Does the same as SendQueryClickListener: a tap sends message 0 to the fragment's priceHandler.
 */
package com.drateto.trade.order;

import android.view.View;

class SendQueryClickListenerAlt implements View.OnClickListener {
    final FuturesOptionsTouchFragment owner;

    SendQueryClickListenerAlt(FuturesOptionsTouchFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        this.owner.priceHandler.sendEmptyMessage(0);
    }
}
