package com.drateto.securities.accounts;

import android.content.DialogInterface;

/**
 * Its onClick does nothing, so a button given this listener only closes the dialog.
 */
class EmptyDialogClickListener implements DialogInterface.OnClickListener {

    final AccountDialogs f;

    EmptyDialogClickListener(AccountDialogs accountDialogs) {
        this.f = accountDialogs;
    }

    @Override
    public void onClick(DialogInterface dialog, int i) {
    }
}
