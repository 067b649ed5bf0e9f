/*
 * When the dialog is cancelled, for example with the back key, calls clearRecordOnFail on the flow
 * and then dismisses the dialog.
 */
package com.drateto.securities.certificate;

import android.content.DialogInterface;

class CaCancelDismissListener implements DialogInterface.OnCancelListener {

    final CertificateFlow2 owner;

    CaCancelDismissListener(CertificateFlow2 certificateFlow) {
        owner = certificateFlow;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        owner.clearRecordOnFail();
        dialog.dismiss();
    }

}
