/*
 * Back key handler for WebViewFragment. On key down it goes back in the page history when
 * possible. Every back event is consumed, so the back key never gets past this view.
 */
package com.drateto.function;

import android.view.KeyEvent;
import android.view.View;

class WebViewKeyListener implements View.OnKeyListener {

    final WebViewFragment owner;

    WebViewKeyListener(WebViewFragment owner) {
        this.owner = owner;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_DOWN && owner.webView.canGoBack()) {
                owner.webView.goBack();
            }
            return true;
        }

        return false;
    }
}
