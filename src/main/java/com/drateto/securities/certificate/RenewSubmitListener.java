/*
 * Submit button handler: calls clearRecordOnFail on the flow, dismisses the dialog, then calls
 * showCancelAlert, passing true only when the action is "renew_pkcsca".
 */
package com.drateto.securities.certificate;

import android.content.DialogInterface;

class RenewSubmitListener implements
        DialogInterface.OnClickListener {

    final CertificateFlow2 owner;

    /**
     * Instantiates a new Renew submit listener.
     *
     * @param owner the owner
     */
    RenewSubmitListener(CertificateFlow2 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog,
                        int which) {
        owner.clearRecordOnFail();
        dialog.dismiss();
        owner.showCancelAlert(owner.action.equals("renew_pkcsca"));
    }
}
