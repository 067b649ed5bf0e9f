/*
 * Button handler that routes any click, whichever button was pressed, to the host's dismissDialog
 * with that dialog.
 */
package com.drateto.securities.accounts;

import android.content.DialogInterface;

class ResetClickListener implements DialogInterface.OnClickListener {
    final AccountDialog host;

    ResetClickListener(AccountDialog host) {
        this.host = host;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        host.dismissDialog(dialog);
    }
}
