/*
 * Key listener for ShowWebView that calls goBack when the back key is released. It returns false
 * for every key, so the event still goes on to other handlers.
 */
package com.drateto.function;

import android.view.KeyEvent;
import android.view.View;

class ShowWebViewKeyListener implements View.OnKeyListener {

    final ShowWebView owner;

    ShowWebViewKeyListener(ShowWebView owner) {
        this.owner = owner;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            owner.goBack();
        }
        return false;
    }
}
