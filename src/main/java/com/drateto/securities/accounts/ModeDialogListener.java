/*
 * Handles a two-item order dialog: index 0 deletes in the false mode, confirming first when
 * createDeleteConfirmView returns a view and falling back to the delete dialog when it returns
 * null; index 1 opens the change dialog.
 */
package com.drateto.securities.accounts;

import android.content.DialogInterface;
import android.view.View;

class ModeDialogListener implements DialogInterface.OnClickListener {

    final AccountDialogs owner;

    final String[] items;

    ModeDialogListener(AccountDialogs accountDialogs, String[] items) {
        owner = accountDialogs;
        this.items = items;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == 0) {
            View confView = owner.createDeleteConfirmView(items, false);
            if (confView != null) {
                owner.confirmOrder(items, confView);
                return;
            }
            owner.showDeleteOrderDialog(items, false);
        } else if (which == 1) {
            owner.showChangeDialog(items);
        }
    }
}
