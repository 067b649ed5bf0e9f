/*
 * Loads url into webView when run. Both fields must be set before run.
 */
package com.drateto.securities.widget;

class UrlLoadTask implements Runnable {
    String url;

    DratetoWebViewExt webView;

    @Override
    public void run() {
        webView.loadUrl(url);
    }
}
