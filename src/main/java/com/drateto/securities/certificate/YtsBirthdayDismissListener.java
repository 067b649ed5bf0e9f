/*
 * Cancel listener for the birthday-only dialog, run on back-press or outside touch. It dismisses
 * the dialog and changes no flow state.
 */
package com.drateto.securities.certificate;

import android.content.DialogInterface;

class YtsBirthdayDismissListener implements DialogInterface.OnCancelListener {
    final CertificateFlow controller;

    YtsBirthdayDismissListener(CertificateFlow certificateFlow) {
        this.controller = certificateFlow;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        dialog.dismiss();
    }
}
