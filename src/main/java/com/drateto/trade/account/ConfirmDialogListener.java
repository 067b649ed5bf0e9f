/*
 * On any dialog button click, tells the owner fragment to select an account, passing no account
 * object and the stored skip value.
 */
package com.drateto.trade.account;

import android.content.DialogInterface;

class ConfirmDialogListener implements DialogInterface.OnClickListener {
    private final AccountsTabFragment owner;
    private final String skipValue;

    ConfirmDialogListener(AccountsTabFragment owner, String skipValue) {
        this.owner = owner;
        this.skipValue = skipValue;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.owner.onAccountSelected(null, skipValue);
    }
}
