/*
 * Cancel button of the birthday and password dialog. It only dismisses the dialog, so no
 * application starts and the flow state is unchanged.
 */
package com.drateto.securities.certificate;

import android.content.DialogInterface;

class BirthdayCancelListener implements DialogInterface.OnClickListener {
    final CertificateFlow controller;

    BirthdayCancelListener(CertificateFlow certificateFlow) {
        this.controller = certificateFlow;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
