/*
 * Chrome client for the web fragment; its progress hook only calls the default behavior, and it
 * never reads the stored fragment.
 */
package com.syterio;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class WebChromeHandler extends WebChromeClient {
    final WebViewFragment fragment;

    WebChromeHandler(WebViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
    }
}
