package com.drateto.securities.phone.login;

import android.content.DialogInterface;

class CancelLoginListener4 implements DialogInterface.OnCancelListener {
    final LoginDialog2 helper;

    CancelLoginListener4(LoginDialog2 loginDialog2) {
        this.helper = loginDialog2;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        // Only mode 0 reacts. Multi-securities accounts reset; single accounts send DIALOG_EXIT.
        if (this.helper.loginMode == 0) {
            if (this.helper.accInfo.isMultiSecurities()) {
                this.helper.resetLogin();
            } else {
                this.helper.loginHelper.sendCommand("DIALOG_EXIT", this.helper.accInfo.getMessage("LOGIN_EXIT"));
            }
        }
    }
}
