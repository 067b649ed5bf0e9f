/*
 * Negative button of the confirm dialog that PkcsConfirmCallback builds; it reaches the
 * certificate handler through that callback and reports GCCA_MSG_CA_CANCEL_ALERT as an error.
 */
package com.drateto.securities.certificate;

import android.content.DialogInterface;

class CancelAlertClickListener implements DialogInterface.OnClickListener {
    final PkcsConfirmCallback owner;

    CancelAlertClickListener(PkcsConfirmCallback a) {
        owner = a;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.owner.uiHost.onError(owner.owner.accInfo.getMessage("GCCA_MSG_CA_CANCEL_ALERT"));
    }
}
