/*
 * Loads the URL given at construction into the given DratetoWebViewExt when run.
 */
package com.drateto.securities.widget;

class UrlLoadRunnable implements Runnable {
    final DratetoWebViewExt webView;
    final String url;

    UrlLoadRunnable(DratetoWebViewExt webView, String url) {
        this.webView = webView;
        this.url = url;
    }

    @Override
    public void run() {
        webView.loadUrl(url);
    }
}
