/*
 * Negative button of the order prompt shown when the check returns 100. Instead of applying, it
 * reports the order-cancel message through the host's error channel.
 */
package com.drateto.securities.certificate;

import android.content.DialogInterface;

class CancelOrderListener implements DialogInterface.OnClickListener {
    final ChcaOrderHandler handler;

    CancelOrderListener(ChcaOrderHandler chcaOrderHandler) {
        this.handler = chcaOrderHandler;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        handler.controller.dialogHost.onError(handler.controller.accInfo.getMessage("CHTCA_ORDER_CANCEL_MSG"));
    }
}
