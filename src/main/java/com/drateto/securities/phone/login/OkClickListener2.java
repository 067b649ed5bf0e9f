package com.drateto.securities.phone.login;

import android.view.View;

class OkClickListener2 implements View.OnClickListener {
    final LoginDialog2 helper;
    final boolean loginFlag;

    OkClickListener2(LoginDialog2 loginDialog2, boolean loginFlag) {
        this.helper = loginDialog2;
        this.loginFlag = loginFlag;
    }

    /*
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public void onClick(View v) {
        // Taps within the recent-click window are ignored. doLogin runs before the dialog is
        // dismissed.
        if (!LoginDialog2.isClickTooFast()) {
            this.helper.doLogin(loginFlag);
            this.helper.loginDialog.dismiss();
        }
    }
}
