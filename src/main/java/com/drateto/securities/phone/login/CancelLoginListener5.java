package com.drateto.securities.phone.login;

import android.content.DialogInterface;

class CancelLoginListener5 implements DialogInterface.OnCancelListener {

    final LoginDialog2 helper;

    CancelLoginListener5(LoginDialog2 loginDialog2) {
        this.helper = loginDialog2;
    }

    /**
     * Event Handler when the cancel/ back key is pressed.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        // Only mode 0 reacts. Single accounts send DIALOG_EXIT with the LOGIN_EXIT message;
        // multi-securities accounts reset.
        if (this.helper.loginMode == 0) {
            if (!this.helper.accInfo.isMultiSecurities()) {
                this.helper.loginHelper.sendCommand("DIALOG_EXIT", this.helper.accInfo.getMessage("LOGIN_EXIT"));
            } else {
                this.helper.resetLogin();
            }
        }
    }
}
