/*
 * Dialog button handler that clears the owner's processing flag, whichever button was pressed.
 */
package com.drateto.trade.account;

import android.content.DialogInterface;

class DismissDialogListener3 implements DialogInterface.OnClickListener {
    final AccountPresenter owner;

    DismissDialogListener3(AccountPresenter owner) {
        this.owner = owner;
    }

    public void onClick(DialogInterface dialog, int which) {
        this.owner.processing = false;
    }
}
