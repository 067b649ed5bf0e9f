package com.drateto.securities.phone.login;

import android.view.View;

/**
 * Prompts to call urls[index]. index is fixed at construction, so it must stay valid for urls.
 */
class ButtonActionListener implements View.OnClickListener {

    final LoginDialog2 helper;

    final String[] urls;

    final int index;

    ButtonActionListener(LoginDialog2 notice, String[] url, int index) {
        this.helper = notice;
        this.urls = url;
        this.index = index;
    }

    /*
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public void onClick(View view) {
        this.helper.handleLink(this.urls[this.index], this.helper.loginDialog);
    }
}
