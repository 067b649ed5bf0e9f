/*
 * Back button on the web fragment's action bar: it acts like the system back key on the host
 * activity.
 */
package com.syterio;

import android.view.View;

class WebBackClickListener implements View.OnClickListener {
    final WebViewFragment fragment;

    WebBackClickListener(WebViewFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View view) {
        this.fragment.activity.onBackPressed();
    }
}
