/*
 * Dismisses the dialog it was built with; unlike TagDialogDismissClickListener, it sends no
 * command first.
 */
package com.drateto.trade.account;

import android.app.Dialog;
import android.view.View;

class DialogDismissClickListener implements View.OnClickListener {
    final Dialog dialog;
    final AccountsV2Fragment owner;

    DialogDismissClickListener(AccountsV2Fragment accountsV2Fragment, Dialog dialog) {
        this.owner = accountsV2Fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
