/*
 * Sets the order price to the limit-up price, moves the price seek bar to its maximum to match,
 * and relabels the price button.
 */
package com.drateto.trade.order;

import android.view.View;

class LimitUpClick implements View.OnClickListener {
    final TradeOrderFragment parent;

    LimitUpClick( TradeOrderFragment parent ) {
        super();
        this.parent = parent;
    }

    public void onClick( View v ) {
        parent.setPriceLimitUp();

        parent.priceSeekBar.moveToMax();

        parent.getPriceButton.setText( "漲停" );
    }

}
