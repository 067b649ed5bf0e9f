package com.drateto.securities.phone.login;

import android.view.View;

class OpenClickListener implements View.OnClickListener {
    final LoginDialog2 helper;

    OpenClickListener(LoginDialog2 loginDialog2) {
        this.helper = loginDialog2;
    }

    @Override
    public void onClick(View view) {
        // Expects LOGIN_OPEN_URL to be a String array with at least one entry; only the first is
        // used.
        String[] strArr = (String[]) this.helper.loginHelper.lookupValue("LOGIN_OPEN_URL");
        this.helper.showSwitchConfirm(this.helper.accInfo.getMessage("LOGIN_OPEN_MSG"), strArr[0]);
    }
}
