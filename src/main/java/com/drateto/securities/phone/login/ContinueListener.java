/*
 * Positive-button handler that opens the birthday dialog for one product id and the password
 * dialog for all others, then clears the owner's active flag.
 */
package com.drateto.securities.phone.login;

import android.content.DialogInterface;

class ContinueListener implements DialogInterface.OnClickListener {

    private final LoginMessageHandler parent;

    ContinueListener(LoginMessageHandler parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (parent.owner.prodId.equals("SKIS")) {
            parent.owner.showBirthdayDialog();
        } else {
            parent.owner.showPasswordDialog();
        }
        // LoginMessageHandler shows its what-7 prompt only while active is set, so clearing it
        // keeps that prompt from reappearing.
        parent.owner.active = false;
    }
}
