/*
 * Button handler that dismisses the web-content dialog; LoginMessageHandler puts it on the close
 * button of its reconnect page.
 */
package com.drateto.securities.phone.login;

import android.content.DialogInterface;

class CloseWebDialogListener implements DialogInterface.OnClickListener {

    private final LoginMessageHandler parent;

    CloseWebDialogListener(LoginMessageHandler parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
