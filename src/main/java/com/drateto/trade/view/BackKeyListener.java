/*
 * Key listener on WebPageFragment's root view that turns the hardware back key into history
 * navigation inside the fragment's WebView.
 */
package com.drateto.trade.view;

import android.view.KeyEvent;
import android.view.View;

class BackKeyListener implements View.OnKeyListener {
	final WebPageFragment fragment;

	BackKeyListener(WebPageFragment fragment) {
		this.fragment = fragment;
	}

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Every back-key event is consumed, both down and up, even when there is no page history,
        // so the back key never leaves the fragment while this listener is attached; other keys
        // return false and pass on.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if(event.getAction() == KeyEvent.ACTION_DOWN && fragment.webView.canGoBack()){
            fragment.webView.goBack();
            }
            return true;
        }
        return false;
    }
}
