/*
 * Button handler that runs the flow's clearRecordOnFail and then dismisses the dialog, as the two
 * cancel listeners do on cancel.
 */
package com.drateto.securities.certificate;

import android.content.DialogInterface;

class CloseOnClickListener implements DialogInterface.OnClickListener {

    final CertificateFlow2 manager;
    CloseOnClickListener(CertificateFlow2 m) {
        manager = m;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        manager.clearRecordOnFail();
        dialog.dismiss();
    }

}
