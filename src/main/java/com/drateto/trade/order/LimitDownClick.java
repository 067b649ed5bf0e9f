/*
 * Sets the order price to the limit-down price, moves the price seek bar to its minimum to match,
 * and relabels the price button.
 */
package com.drateto.trade.order;

import android.view.View;

class LimitDownClick implements View.OnClickListener {
    final TradeOrderFragment parent;

    LimitDownClick( TradeOrderFragment parent ) {
        super();
        this.parent = parent;
    }

    public void onClick( View v ) {
        parent.setPriceLimitDown();

        parent.priceSeekBar.moveToMin();

        parent.getPriceButton.setText( "跌停" );
    }

}
