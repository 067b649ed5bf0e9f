/*
 * OK button of the -10 notice from ChcaOrderHandler. It restarts the flow by calling checkCertData
 * on the controller.
 */
package com.drateto.securities.certificate;

import android.content.DialogInterface;

class ErrorOkListener implements DialogInterface.OnClickListener {
    final ChcaOrderHandler handler;

    ErrorOkListener(ChcaOrderHandler chcaOrderHandler) {
        this.handler = chcaOrderHandler;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        handler.controller.checkCertData();
    }
}
