package com.drateto.securities.phone.login;

import android.content.DialogInterface;

class PrsCancelListener implements DialogInterface.OnCancelListener {

    final LoginDialog2 helper;

    PrsCancelListener(LoginDialog2 loginDialog2) {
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
                this.helper.loginHelper.saveValue("DIALOG_EXIT", this.helper.accInfo.getMessage("LOGIN_EXIT"));
            } else {
                this.helper.resetLogin();
            }
        }
    }
}
