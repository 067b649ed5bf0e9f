/*
 * Dismisses the dialog when it is cancelled. AccountHandler attaches it to the alert it shows for
 * code 7 messages.
 */
package com.drateto.trade.account;

import android.content.DialogInterface;

@SuppressWarnings("ALL")
class CancelDismissListener implements DialogInterface.OnCancelListener {
    final AccountHandler handler;

    CancelDismissListener(AccountHandler parent) {
        this.handler = parent;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        dialog.dismiss();
    }
}
