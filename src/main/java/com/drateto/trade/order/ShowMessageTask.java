/*
 * Runnable that shows a simple dialog with the message on the frame's activity. As a Runnable, the
 * display can be posted to run later instead of running in place.
 */
package com.drateto.trade.order;

import com.drateto.widget.text.DialogUtils;

class ShowMessageTask implements Runnable {
    final NewOrderFrame frame;
    final String message;

    ShowMessageTask(NewOrderFrame newOrderFrame, String message) {
        this.frame = newOrderFrame;
        this.message = message;
    }

    @Override
    public void run() {
        DialogUtils.createSimpleDialog(this.frame.activity, this.message).show();
    }
}
