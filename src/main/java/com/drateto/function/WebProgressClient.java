/*
 * Passes the web view's load progress to the host's host. refreshContent is called on every update
 * and once more below 100, and clearData is called at 100 or above.
 */
package com.drateto.function;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class WebProgressClient extends WebChromeClient {
    final WebPageFragment host;

    WebProgressClient(WebPageFragment host) {
        this.host = host;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        this.host.host.refreshContent();
        if (newProgress >= 100) {
            this.host.host.clearData();
        } else if (newProgress < 100) {
            this.host.host.refreshContent();
        }
        super.onProgressChanged(view, newProgress);
    }
}
