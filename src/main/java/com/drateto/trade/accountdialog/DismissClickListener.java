/*
 * Click listener built with an owning AccountDialog and a dialog. A tap only dismisses the dialog.
 */
package com.drateto.trade.accountdialog;

import android.app.Dialog;
import android.view.View;

class DismissClickListener implements View.OnClickListener {
    final AccountDialog owner;
    final Dialog dialog;

    DismissClickListener(AccountDialog owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
