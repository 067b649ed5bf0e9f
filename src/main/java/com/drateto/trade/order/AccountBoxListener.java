/*
 * Click listener that sends every click to the owning NewOrderFrame's account picker, holding only
 * the frame reference.
 */
package com.drateto.trade.order;

import android.view.View;

class AccountBoxListener implements View.OnClickListener {
    final NewOrderFrame frame;

    AccountBoxListener( NewOrderFrame frame ) {
        super();
        this.frame = frame;
    }

    public void onClick( View v ) {
        frame.showAccountPicker();
    }

}
