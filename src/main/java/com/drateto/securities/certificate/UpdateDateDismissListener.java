/*
 * Cancel listener that only dismisses its dialog on back-press or outside touch; no flow state
 * changes.
 */
package com.drateto.securities.certificate;

import android.content.DialogInterface;

class UpdateDateDismissListener implements DialogInterface.OnCancelListener {

    final CertificateFlow controller;

    UpdateDateDismissListener(CertificateFlow certificateFlow) {
        this.controller = certificateFlow;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        dialog.dismiss();
    }
}
