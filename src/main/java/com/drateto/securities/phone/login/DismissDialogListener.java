/*
 * Button handler that only dismisses its dialog; it is the cancel button of the get-certificate
 * prompt.
 */
package com.drateto.securities.phone.login;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {

    private final LoginMessageHandler parent;

    DismissDialogListener(LoginMessageHandler parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

}
