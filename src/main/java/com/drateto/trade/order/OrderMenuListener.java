/*
 * Opens the order setup window anchored on the frame's content view; when setup finishes,
 * SetupDoneListener rebuilds the frame's OrderSetup.
 */
package com.drateto.trade.order;

import android.view.View;

import com.drateto.trade.setup.OrderSetupWindow;
import com.drateto.variable.utility.ConfigLoader;

class OrderMenuListener implements View.OnClickListener {
    final NewOrderFrame frame;

    OrderMenuListener( NewOrderFrame frame ) {
        super();
        this.frame = frame;
    }

    public void onClick( View v ) {
        // A window already on screen blocks a new one, so repeated taps never stack windows; a
        // closed old window is replaced.
        if ( frame.orderSetupWindow == null || frame.orderSetupWindow.isShowing() == false ) {
            ConfigLoader.isFractionDisplay( frame.activity );

            frame.orderSetupWindow = new OrderSetupWindow( frame.activity );
            frame.orderSetupWindow.setEnabled( true );
            frame.orderSetupWindow.show( frame.contentView );
            // The done listener is attached only after show returns.
            frame.orderSetupWindow.setListener( new SetupDoneListener( this ) );
        }
    }

}
