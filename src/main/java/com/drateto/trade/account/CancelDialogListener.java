/*
 * Clears the owner's processing flag when a dialog is cancelled, for example with the back key.
 */
package com.drateto.trade.account;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnCancelListener {
    final AccountPresenter owner;

    CancelDialogListener(AccountPresenter owner) {
        this.owner = owner;
    }

    public void onCancel(DialogInterface dialog) {
        this.owner.processing = false;
    }
}
