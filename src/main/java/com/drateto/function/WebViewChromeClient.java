/*
 * Chrome client for WebViewFragment's web view. onProgressChanged only calls the WebChromeClient
 * version, so progress updates have no extra effect.
 */
package com.drateto.function;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class WebViewChromeClient extends WebChromeClient {

    final WebViewFragment owner;

    WebViewChromeClient(WebViewFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
    }
}
