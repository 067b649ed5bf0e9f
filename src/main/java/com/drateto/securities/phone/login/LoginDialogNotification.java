/*
 * Relays login notifications to the LoginDialog2 handler with the same remapping as
 * IdLoginNotification: 0 to 0, 1 to 2, 2 to 1, and others dropped.
 */
package com.drateto.securities.phone.login;

import android.os.Message;

class LoginDialogNotification implements ITPNotification {

    final LoginDialog2 owner;

    LoginDialogNotification(LoginDialog2 owner) {
        this.owner = owner;
    }

    @Override
    public void onNotify(Message msg) {
        if (msg.what == 0) {
            // On code 0 the dialog is marked not initialized. For product YTS in login mode 1, the
            // stored account, its masked copy and the text box are blanked first.
            if (owner.accInfo.getTpProdId().toUpperCase().equals("YTS") && owner.loginMode == 1) {
                owner.accountNo = "";
                owner.maskedAccount = owner.accountNo;
                owner.accountEdit.setText(owner.accountNo);
            }
            owner.initialized = false;

            owner.handler.sendMessage(owner.handler.obtainMessage(0, msg.obj));
        } else if (msg.what == 1)
            owner.handler.sendMessage(owner.handler.obtainMessage(2, msg.obj));
        else if (msg.what == 2)
            owner.handler.sendMessage(owner.handler.obtainMessage(1, msg.obj));
    }
}
