package com.drateto.securities.phone.login;

import android.view.View;

class TryClickListener2 implements View.OnClickListener {
    final LoginDialog2 helper;

    TryClickListener2(LoginDialog2 loginDialog2) {
        this.helper = loginDialog2;
    }

    /*
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public void onClick(View view) {
        // Ignores taps that follow another click too closely, so onButtonClick does not run twice.
        if (!LoginDialog2.isClickTooFast()) {
            this.helper.doTrial();
        }
    }
}
