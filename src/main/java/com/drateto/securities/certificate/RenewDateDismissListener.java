/*
 * Cancel listener for the renewal birthday dialog, run on back-press or outside touch. It
 * dismisses the dialog and changes nothing else.
 */
package com.drateto.securities.certificate;

import android.content.DialogInterface;

class RenewDateDismissListener implements DialogInterface.OnCancelListener {
    final CertificateFlow controller;

    RenewDateDismissListener(CertificateFlow certificateFlow) {
        this.controller = certificateFlow;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        dialog.dismiss();
    }
}
