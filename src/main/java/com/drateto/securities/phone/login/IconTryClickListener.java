package com.drateto.securities.phone.login;

import android.view.View;

class IconTryClickListener implements View.OnClickListener {
    final LoginDialog2 helper;

    IconTryClickListener(LoginDialog2 loginDialog2) {
        this.helper = loginDialog2;
    }

    @Override
    public void onClick(View view) {
        // Passes the login-try URL as the only command argument; results go to loginCallback.
        String[] strArr = new String[]{this.helper.accInfo.getLoginTryUrl()};
        this.helper.loginHelper.showChoiceDialog("CAP_SIGN_ONLINE", this.helper.loginCallback, strArr);
    }
}
