/*
 * Reload button on the web fragment's action bar: reloads the current page in the fragment's web
 * view.
 */
package com.syterio;

import android.view.View;

class WebReloadClickListener implements View.OnClickListener {
    final WebViewFragment fragment;

    WebReloadClickListener(WebViewFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View view) {
        this.fragment.webView.reload();
    }
}
