package com.drateto.securities.phone.login;

import android.content.DialogInterface;

class HnsCancelListener implements DialogInterface.OnCancelListener {

    final LoginDialog2 helper;

    HnsCancelListener(LoginDialog2 loginDialog2) {
        this.helper = loginDialog2;
    }

    /**
     * Event Handler when the cancel/ back key is pressed.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        // Only mode 0 reacts. Multi-securities accounts reset the login; single accounts send
        // DIALOG_EXIT with the LOGIN_EXIT message.
        if (this.helper.loginMode == 0) {
            if (this.helper.accInfo.isMultiSecurities()) {
                this.helper.resetLogin();
            } else {
                this.helper.loginHelper.saveValue("DIALOG_EXIT", this.helper.accInfo.getMessage("LOGIN_EXIT"));
            }
        }
    }
}
