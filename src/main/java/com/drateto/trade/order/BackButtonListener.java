/*
 * Click listener that sends the on-screen back button through the frame activity's onBackPressed,
 * as the hardware key would.
 */
package com.drateto.trade.order;

import android.view.View;

class BackButtonListener implements View.OnClickListener {
    final NewOrderFrame frame;

    BackButtonListener( NewOrderFrame frame ) {
        super();
        this.frame = frame;
    }

    public void onClick( View v ) {
        frame.activity.onBackPressed();
    }

}
