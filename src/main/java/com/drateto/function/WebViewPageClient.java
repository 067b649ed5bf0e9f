/*
 * Page client for WebViewFragment that returns false for every URL, so the web view loads each
 * link itself.
 */
package com.drateto.function;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class WebViewPageClient extends WebViewClient {

    final WebViewFragment owner;

    WebViewPageClient(WebViewFragment owner) {
        this.owner = owner;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return false;
    }
}
