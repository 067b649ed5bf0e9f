/*
 * Back button for a ShowWebView screen. It calls the activity's onBackPressed, the same path a
 * system back press takes.
 */
package com.drateto.function;

import android.view.View;

class ShowWebViewBackListener implements View.OnClickListener {

    final ShowWebView owner;

    ShowWebViewBackListener(ShowWebView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.activity.onBackPressed();
    }
}
