/*
 * When a dialog is cancelled, calls the flow's clearRecordOnFail and then dismisses the dialog.
 */
package com.drateto.securities.certificate;

import android.content.DialogInterface;

class CancelDismissListener implements DialogInterface.OnCancelListener {

    final CertificateFlow2 manager;
    CancelDismissListener(CertificateFlow2 m) {
        manager = m;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        manager.clearRecordOnFail();
        dialog.dismiss();
    }

}
