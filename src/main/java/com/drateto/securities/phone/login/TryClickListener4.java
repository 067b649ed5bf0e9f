package com.drateto.securities.phone.login;

import android.view.View;

class TryClickListener4 implements View.OnClickListener {

    final LoginDialog2 helper;

    TryClickListener4(LoginDialog2 loginDialog2) {
        this.helper = loginDialog2;
    }

    /**
     * Event Handler when the user clicks on the Button.
     */
    @Override
    public void onClick(View view) {
        // Taps too soon after the previous click are skipped, so onButtonClick runs once.
        if (!LoginDialog2.isClickTooFast()) {
            this.helper.doTrial();
        }
    }
}
