/*
 * Reads a String array of at least three parts from the clicked view's tag and passes parts 1, 0
 * and 2, in that order, to sendCommand. It then dismisses the dialog it holds.
 */
package com.drateto.trade.account;

import android.app.Dialog;
import android.view.View;

class TagDialogDismissClickListener implements View.OnClickListener {
    final Dialog dialog;
    final AccountsV2Fragment owner;

    TagDialogDismissClickListener(AccountsV2Fragment accountsV2Fragment, Dialog dialog) {
        this.owner = accountsV2Fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        String[] parts = (String[]) v.getTag();
        this.owner.sendCommand(parts[1], parts[0], parts[2]);
        this.dialog.dismiss();
    }
}
