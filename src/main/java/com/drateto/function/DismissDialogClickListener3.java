/*
 * Dialog button listener that closes its dialog whenever any of its buttons is clicked.
 */
package com.drateto.function;

import android.content.DialogInterface;

class DismissDialogClickListener3 implements DialogInterface.OnClickListener {
    final ShowWebView owner;

    DismissDialogClickListener3(ShowWebView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
