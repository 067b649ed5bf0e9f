/*
 * Button handler that only dismisses its dialog; it is the OK button of the plain notification
 * alert.
 */
package com.drateto.securities.phone.login;

import android.content.DialogInterface;

class DismissAlertListener implements DialogInterface.OnClickListener {

    private final LoginMessageHandler parent;

    DismissAlertListener(LoginMessageHandler parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
