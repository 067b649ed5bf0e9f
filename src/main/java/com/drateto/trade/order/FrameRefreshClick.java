package com.drateto.trade.order;

import android.view.View;

/**
 * Refresh button; it reopens the account picker.
 */
class FrameRefreshClick implements View.OnClickListener {
    final NewOrderFrame frame;

    FrameRefreshClick( NewOrderFrame frame ) {
        super();
        this.frame = frame;
    }

    public void onClick( View v ) {
        frame.showAccountPicker();
    }

}
