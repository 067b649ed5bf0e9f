/*
 * Retry button of the renewal birthday error. It dismisses the notice and shows the certificate
 * renewal dialog again so the date can be re-entered.
 */
package com.drateto.securities.certificate;

import android.content.DialogInterface;

class RenewDateRetryListener implements DialogInterface.OnClickListener {
    final RenewDateOkListener parent;

    RenewDateRetryListener(RenewDateOkListener renewDateOkListener) {
        this.parent = renewDateOkListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        parent.owner.showCertRenewDialog();
    }
}
