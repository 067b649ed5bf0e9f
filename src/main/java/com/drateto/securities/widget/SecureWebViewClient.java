package com.drateto.securities.widget;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps the pages of a SecureWebView inside it.
 */
class SecureWebViewClient extends WebViewClient {
    final SecureWebView owner;

    SecureWebViewClient(SecureWebView owner) {
        this.owner = owner;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }
}
