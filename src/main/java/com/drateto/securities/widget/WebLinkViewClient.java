package com.drateto.securities.widget;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * A link tapped in a WebLinkDialog: its value (the URL after WebLinkDialog.baseUrl) goes to the
 * dialog's listener and the dialog closes.
 */
class WebLinkViewClient extends WebViewClient {
    final WebLinkDialog owner;

    WebLinkViewClient(WebLinkDialog owner) {
        this.owner = owner;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        String value = url.startsWith(WebLinkDialog.baseUrl) ? url.substring(WebLinkDialog.baseUrl.length()) : url;
        if (owner.listener != null) owner.listener.onLinkClicked(value);
        if (owner.dialog != null) owner.dialog.dismiss();
        return true;
    }
}
