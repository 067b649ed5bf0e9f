/*
 * Cancel button of the renewal birthday dialog. It only dismisses the dialog, leaving retryCount
 * and the flow as they were.
 */
package com.drateto.securities.certificate;

import android.content.DialogInterface;

class RenewDateCancelListener implements DialogInterface.OnClickListener {
    final CertificateFlow controller;

    RenewDateCancelListener(CertificateFlow certificateFlow) {
        this.controller = certificateFlow;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
