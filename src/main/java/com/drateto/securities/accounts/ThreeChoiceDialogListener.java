/*
 * Handles a three-item order dialog by index: 0 deletes in the false mode, confirming first when a
 * confirmation view is built, 1 opens the alter dialog and 2 the change dialog; any other index
 * does nothing.
 */
package com.drateto.securities.accounts;

import android.content.DialogInterface;
import android.view.View;

class ThreeChoiceDialogListener implements DialogInterface.OnClickListener {

    final AccountDialogs owner;

    final String[] items;

    ThreeChoiceDialogListener(AccountDialogs accountDialogs, String[] items) {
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
            owner.showAlterDialog(items);
        } else if (which == 2) {
            owner.showChangeDialog(items);
        }
    }
}
