/*
 * Cancel listener that passes the dialog being cancelled straight to the host's dismissDialog and
 * does nothing else.
 */
package com.drateto.securities.accounts;

import android.content.DialogInterface;

class ResetOnCancelListener implements DialogInterface.OnCancelListener {
    final AccountDialog host;

    ResetOnCancelListener(AccountDialog host) {
        this.host = host;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        host.dismissDialog(dialog);
    }
}
