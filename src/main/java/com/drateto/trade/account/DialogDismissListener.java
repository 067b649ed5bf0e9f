/*
 * View click handler that dismisses the one dialog captured at construction; each instance serves
 * exactly that dialog.
 */
package com.drateto.trade.account;

import android.app.Dialog;
import android.view.View;

class DialogDismissListener implements View.OnClickListener {
    final AccountsV2Fragment fragment;
    final Dialog dialog;

    DialogDismissListener(AccountsV2Fragment accountsV2Fragment, Dialog dialog) {
        this.fragment = accountsV2Fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
