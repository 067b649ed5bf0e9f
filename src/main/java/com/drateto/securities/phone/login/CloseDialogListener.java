/*
 * Button handler that dismisses its dialog and does nothing else; LoginMessageHandler uses it as
 * the negative button of the continue prompt.
 */
package com.drateto.securities.phone.login;

import android.content.DialogInterface;

class CloseDialogListener implements DialogInterface.OnClickListener {

    private final LoginMessageHandler parent;

    CloseDialogListener(LoginMessageHandler parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
