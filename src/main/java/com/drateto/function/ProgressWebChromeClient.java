/*
 * Chrome client for the detail fragment's web view that calls host.refreshContent while load
 * progress is below 100 and host.clearData once it reaches 100, then passes the update to the base
 * class.
 */
package com.drateto.function;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class ProgressWebChromeClient extends WebChromeClient {
    final PersonalMessageDetailFragment owner;

    ProgressWebChromeClient(PersonalMessageDetailFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        if (newProgress < 100) {
            owner.host.refreshContent();
        } else if (newProgress >= 100) {
            owner.host.clearData();
        }
        super.onProgressChanged(view, newProgress);
    }
}
