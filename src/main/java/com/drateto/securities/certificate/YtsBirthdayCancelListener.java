/*
 * Cancel button of the birthday-only application dialog. It closes the dialog without touching the
 * flow state, so nothing is applied.
 */
package com.drateto.securities.certificate;

import android.content.DialogInterface;

class YtsBirthdayCancelListener implements DialogInterface.OnClickListener {
    final CertificateFlow controller;

    YtsBirthdayCancelListener(CertificateFlow certificateFlow) {
        this.controller = certificateFlow;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
