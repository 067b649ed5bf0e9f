/*
 * Shows the stored AlertDialog.Builder on each click. Builder.show() creates and shows a new
 * dialog every time, so repeated clicks open separate dialogs.
 */
package com.drateto.securities.accounts;

import android.app.AlertDialog;
import android.view.View;

class ShowDialogClickListener implements View.OnClickListener {
    AlertDialog.Builder builder;

    final AccountDialogs owner;

    ShowDialogClickListener(AccountDialogs accountDialogs, AlertDialog.Builder dialogBuilder) {
        this.owner = accountDialogs;
        this.builder = dialogBuilder;
    }

    @Override
    public void onClick(View view) {
        this.builder.show();
    }
}
