/*
 * Closes the login web view's activity and then ends the whole process with System.exit when the
 * exit button is clicked.
 */
package com.drateto.function.ipconfig;

import android.view.View;

class CloseAppClickListener implements View.OnClickListener {
    final LoginWebViewFragment owner;

    CloseAppClickListener(LoginWebViewFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        this.owner.activity.finish();
        System.exit(0);
    }
}
