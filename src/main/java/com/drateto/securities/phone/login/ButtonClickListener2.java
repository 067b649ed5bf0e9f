package com.drateto.securities.phone.login;

import android.view.View;

class ButtonClickListener2 implements View.OnClickListener {
    final LoginDialog2 helper;

    ButtonClickListener2(LoginDialog2 loginDialog2) {
        this.helper = loginDialog2;
    }

    @Override
    public void onClick(View view) {
        // Taps arriving too soon after the previous click are dropped.
        if (!LoginDialog2.isRecentClick()) {
            this.helper.onButtonClick();
        }
    }
}
