/*
 * Click listener that does nothing, so a dialog button given it has no action of its own; the
 * owner reference is only stored.
 */
package com.drateto.securities.accounts;

import android.content.DialogInterface;

class EmptyDialogClickListener implements DialogInterface.OnClickListener {

    final AccountDialogs owner;

    EmptyDialogClickListener(AccountDialogs accountDialogs) {
        this.owner = accountDialogs;
    }

    @Override
    public void onClick(DialogInterface dialog, int i) {
    }
}
