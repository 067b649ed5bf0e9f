/*
 * Dialog button handler that reports the GCCA_MSG_CA_CANCEL_ALERT message through the handler's UI
 * host, whatever dialog or button triggered it.
 */
package com.drateto.securities.certificate;

import android.content.DialogInterface;

class CancelAlertClickListenerTwo implements DialogInterface.OnClickListener {
    final CaCertificateHandler owner;

    CancelAlertClickListenerTwo(CaCertificateHandler a) {
        owner = a;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.uiHost.onError(owner.accInfo.getMessage("GCCA_MSG_CA_CANCEL_ALERT"));
    }
}
