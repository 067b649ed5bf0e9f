/*
 * Button handler that dismisses its dialog first and only then calls showOtherDeviceWarning on the
 * flow, so the two never show at once.
 */
package com.drateto.securities.certificate;

import android.content.DialogInterface;

class CaDismissListener implements DialogInterface.OnClickListener {

    final CertificateFlow2 owner;

    CaDismissListener(CertificateFlow2 certificateFlow) {
        owner = certificateFlow;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        dialog.dismiss();
        owner.showOtherDeviceWarning();
    }

}
