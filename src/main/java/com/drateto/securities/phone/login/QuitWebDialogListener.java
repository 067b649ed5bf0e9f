/*
 * Button handler that ends the app through the owner's helper; it is the close-program button of
 * the reconnect web page dialog.
 */
package com.drateto.securities.phone.login;

import android.content.DialogInterface;

class QuitWebDialogListener implements DialogInterface.OnClickListener {

    private final LoginMessageHandler parent;

    QuitWebDialogListener(LoginMessageHandler parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        parent.owner.helper.exitApp();
    }
}
