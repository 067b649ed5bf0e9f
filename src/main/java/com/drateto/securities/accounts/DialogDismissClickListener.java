/*
 * Button handler that passes the clicked dialog to forceDialogShowing on the shared dialogs object
 * and does nothing else.
 */
package com.drateto.securities.accounts;

import android.content.DialogInterface;

class DialogDismissClickListener implements DialogInterface.OnClickListener {
    final AccountDialogs outer;

    DialogDismissClickListener(AccountDialogs outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        outer.forceDialogShowing(dialog);
    }
}
