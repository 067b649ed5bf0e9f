/*
 * Button handler that ignores which button was pressed and passes the dialog to the host's
 * dismissDialog.
 */
package com.drateto.securities.accounts;

import android.content.DialogInterface;

class ResetOnClickListener implements DialogInterface.OnClickListener {
    final AccountDialog host;

    ResetOnClickListener(AccountDialog host) {
        this.host = host;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        host.dismissDialog(dialog);
    }
}
