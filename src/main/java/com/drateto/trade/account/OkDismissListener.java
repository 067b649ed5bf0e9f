/*
 * Dismisses the dialog when its button is pressed. AccountHandler uses it as the OK button of the
 * code 7 alert.
 */
package com.drateto.trade.account;

import android.content.DialogInterface;

@SuppressWarnings("ALL")
class OkDismissListener implements DialogInterface.OnClickListener {
    final AccountHandler handler;

    OkDismissListener(AccountHandler parent) {
        this.handler = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
