/*
 * OK handler for the frame's notification dialog: it cancels the frame's delayed task when the
 * account is active, then dismisses the dialog only if tabChanged is set.
 */
package com.drateto.trade.order;

import android.content.DialogInterface;

class NotificationOkListener implements DialogInterface.OnClickListener {
    final NewOrderFrame frame;

    NotificationOkListener(NewOrderFrame newOrderFrame) {
        this.frame = newOrderFrame;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (this.frame.accInfo.isActive()) {
            this.frame.cancelDelayedTask();
        }
        // When tabChanged is false, the flag is written false again and the dialog is not
        // dismissed by this handler.
        if (!this.frame.tabChanged) {
            this.frame.tabChanged = false;
        } else {
            dialog.dismiss();
        }
    }
}
