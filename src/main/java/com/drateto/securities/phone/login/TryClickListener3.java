package com.drateto.securities.phone.login;

import android.view.View;

class TryClickListener3 implements View.OnClickListener {
    final LoginDialog2 helper;

    TryClickListener3(LoginDialog2 loginDialog2) {
        this.helper = loginDialog2;
    }

    @Override
    public void onClick(View view) {
        // Taps arriving too soon after the previous click are dropped.
        if (!LoginDialog2.isClickTooFast()) {
            this.helper.doTrial();
        }
    }
}
