/*
 * Routes a list-dialog choice for one row: item 0 opens the delete confirmation without the second
 * flag set, and item 1 opens the quantity change.
 */
package com.drateto.securities.accounts;

import android.content.DialogInterface;

class ChoiceDialogListener implements DialogInterface.OnClickListener {
    String[] params;

    final AccountDialogs owner;

    ChoiceDialogListener(AccountDialogs accountDialogs, String[] params) {
        this.owner = accountDialogs;
        this.params = params;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Any other which value, including the negative button constants, does nothing.
        if (which == 0) {
            this.owner.createDeleteConfirmView(this.params, false);
        } else if (which == 1) {
            this.owner.showAlterQuantity(this.params);
        }
    }
}
