/*
 * Handles a two-item order dialog: index 0 opens the delete dialog in the true mode, index 1 asks
 * the owner's listener to refresh accounts with the same items, and other indexes do nothing.
 */
package com.drateto.securities.accounts;

import android.content.DialogInterface;

class ActionDialogListener implements DialogInterface.OnClickListener {

    final AccountDialogs owner;

    final String[] items;

    ActionDialogListener(AccountDialogs accountDialogs, String[] items) {
        owner = accountDialogs;
        this.items = items;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == 0) {
            owner.showDeleteOrderDialog(items, true);
        } else if (which == 1) {
            owner.listener.refreshAccounts(items);
        }
    }
}
