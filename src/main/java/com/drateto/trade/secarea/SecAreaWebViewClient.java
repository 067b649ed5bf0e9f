/*
 * Keeps page navigation inside the WebView by deferring to the default WebViewClient, whose answer
 * of false lets the view load each clicked URL itself.
 */
package com.drateto.trade.secarea;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class SecAreaWebViewClient extends WebViewClient {
    final SecAreaFragment fragment;

    SecAreaWebViewClient(SecAreaFragment secAreaFragment) {
        this.fragment = secAreaFragment;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return super.shouldOverrideUrlLoading(view, url);
    }
}
