/*
 * Web view client that returns false for every URL, so the WebView itself loads each link.
 */
package com.drateto.function;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class DefaultWebViewClient extends WebViewClient {
    final ShowWebView owner;

    DefaultWebViewClient(ShowWebView owner) {
        this.owner = owner;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return false;
    }
}
