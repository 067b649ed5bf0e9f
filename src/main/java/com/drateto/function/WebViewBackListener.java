/*
 * Back button of WebViewFragment's action bar. It calls the activity's onBackPressed, the same
 * path a system back press takes.
 */
package com.drateto.function;

import android.view.View;

class WebViewBackListener implements View.OnClickListener {

    final WebViewFragment owner;

    WebViewBackListener(WebViewFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.activity.onBackPressed();
    }
}
