/*
 * Mirrors page load progress onto the owner's host: below 100 it refreshes the content, at 100 it
 * clears the data, and in both cases it then passes the progress on to the default handling.
 */
package com.drateto.function;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class ProgressWebChromeClient2 extends WebChromeClient {
    final ShowWebView owner;

    ProgressWebChromeClient2(ShowWebView owner) {
        this.owner = owner;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        if (newProgress < 100) {
            this.owner.host.refreshContent();
        } else if (newProgress >= 100) {
            this.owner.host.clearData();
        }
        super.onProgressChanged(view, newProgress);
    }
}
