package com.drateto.securities.phone.login;

import android.view.View;

class OkClickListener4 implements View.OnClickListener {
    final LoginDialog2 helper;
    final boolean loginFlag;

    OkClickListener4(LoginDialog2 loginDialog2, boolean loginFlag) {
        this.helper = loginDialog2;
        this.loginFlag = loginFlag;
    }

    @Override
    public void onClick(View view) {
        // Ignores repeated taps; the dialog is dismissed only after doLogin starts.
        if (!LoginDialog2.isClickTooFast()) {
            this.helper.doLogin(this.loginFlag);
            this.helper.loginDialog.dismiss();
        }
    }
}
