/*
 * Handles the back key on the web fragment's root view. On key release it goes back one page if
 * the web view has history, and it consumes every back-key event, including key down.
 */
package com.syterio;

import android.view.KeyEvent;
import android.view.View;

class WebKeyListener implements View.OnKeyListener {
    final WebViewFragment fragment;

    WebKeyListener(WebViewFragment fragment) {
        this.fragment = fragment;
    }

    public boolean onKey(View view, int keyCode, KeyEvent event) {
        boolean result = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_UP && fragment.webView.canGoBack()) {
                fragment.webView.goBack();
            }
            result = true;
        }
        return result;
    }
}
