package com.drateto.function;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class TelLinkWebViewClient extends WebViewClient {
    final ShowWebView owner;

    TelLinkWebViewClient(ShowWebView owner) {
        this.owner = owner;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url.indexOf("tel:") > -1) {
            // Everything after the first "tel:" is trimmed and re-prefixed, e.g. "x/tel: 123 "
            // opens the dialer with "tel:123". ACTION_DIAL places no call by itself.
            this.owner.activity.startActivity(new Intent("android.intent.action.DIAL", Uri.parse("tel:" + url.substring(url.indexOf("tel:") + 4).trim())));
            return true;
        } else if (url.indexOf("file://") == 0) {
            // Local links carry commands relative to the base URL
            return this.owner.handleCommand(url.replace(this.owner.baseUrl, ""), view);
        } else {
            // Returning false lets the WebView load the URL itself.
            return false;
        }
    }
}
