/*
 * Closes the dialog showing an SMS-code request error (handler message 2); nothing else changes.
 */
package com.drateto.function;

import android.content.DialogInterface;

class MessageDismissListener implements DialogInterface.OnClickListener {
    final AuthorizeHandler parent;

    MessageDismissListener(AuthorizeHandler parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
