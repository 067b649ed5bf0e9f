/*
 * Turns every download request in SecureWebView into downloadHandler.onOrderCancelled, passing
 * only the URL and ignoring the other download details.
 */
package com.drateto.securities.widget;

import android.webkit.DownloadListener;

class WebDownloadListener implements DownloadListener {
    final SecureWebView owner;

    WebDownloadListener(SecureWebView owner) {
        this.owner = owner;
    }

    @Override
    public void onDownloadStart(String url, String userAgent,
                                String contentDisposition, String mimetype, long contentLength) {
        owner.downloadHandler.onOrderCancelled(url);
    }
}
