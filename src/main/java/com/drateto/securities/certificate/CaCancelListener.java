package com.drateto.securities.certificate;

import android.content.DialogInterface;

/**
 * On cancel, clears the record and closes the dialog.
 */
class CaCancelListener implements DialogInterface.OnCancelListener {

    final CertificateFlow2 owner;

    /**
     * Instantiates a new Ca cancel listener.
     *
     * @param owner the owner
     */
    CaCancelListener(CertificateFlow2 owner) {
        this.owner = owner;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // The record is cleared before the dialog goes away.
        owner.clearRecordOnFail();
        dialog.dismiss();
    }
}
