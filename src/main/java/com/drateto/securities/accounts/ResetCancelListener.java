/*
 * Cancel listener that hands the cancelled dialog to the host's dismissDialog, so cancelling takes
 * the host's dismissal path.
 */
package com.drateto.securities.accounts;

import android.content.DialogInterface;

class ResetCancelListener implements DialogInterface.OnCancelListener {
    final AccountDialog host;

    ResetCancelListener(AccountDialog host) {
        this.host = host;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        host.dismissDialog(dialog);
    }
}
