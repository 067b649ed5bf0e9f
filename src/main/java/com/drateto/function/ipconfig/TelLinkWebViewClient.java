/*
 * Web view client for the login notice page: links containing "tel:" open the dialer, and http and
 * https links load in the same view.
 */
package com.drateto.function.ipconfig;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class TelLinkWebViewClient extends WebViewClient {
    final LoginWebViewFragment owner;

    TelLinkWebViewClient(LoginWebViewFragment owner) {
        this.owner = owner;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url.indexOf("tel:") > -1) {
            this.owner.activity.startActivity(new Intent("android.intent.action.DIAL", Uri.parse(url)));
        } else if (url.startsWith("http:") || url.startsWith("https:")) {
            view.loadUrl(url);
        }
        // Always returning true means the web view never navigates on its own, so links with any
        // other scheme do nothing.
        return true;
    }
}
