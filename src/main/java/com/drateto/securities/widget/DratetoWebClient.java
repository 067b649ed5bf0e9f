/*
 * Navigation is offered to DratetoWebViewExt before the default WebViewClient logic. Finished
 * pages are logged with their cookies and reported through onUrl unless the extension intercepts
 * them, and SSL errors always cancel the load.
 */
package com.drateto.securities.widget;

import android.net.http.SslError;
import android.webkit.CookieManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.drateto.securities.object.ACCInfo;
import com.drateto.securities.utility.DratetoLog;

/**
 * Routes page navigation and SSL failures to DratetoWebViewExt.
 */
class DratetoWebClient extends WebViewClient {
    final DratetoWebViewExt viewExt;

    DratetoWebClient(final DratetoWebViewExt webViewExt) {
        this.viewExt = webViewExt;
    }

    public boolean shouldOverrideUrlLoading(final WebView view, final String url) {
        if (this.viewExt.shouldOverrideUrl(view, url)) {
            return true;
        }
        return super.shouldOverrideUrlLoading(view, url);
    }

    public void onPageFinished(final WebView view, final String url) {
        // A true result skips both the cookie log and onUrl for this page.
        if (this.viewExt.shouldInterceptUrl(view, url)) {
            return;
        }
        DratetoLog.debug("onPageFinished cookies = " + CookieManager.getInstance().getCookie(url));
        this.viewExt.onUrl(url);
    }

    public void onReceivedSslError(final WebView view, final SslErrorHandler handler, final SslError error) {
        this.handleSslError(handler, error);
    }

    private void handleSslError(final SslErrorHandler handler, final SslError error) {
        // For any product id other than TBS, a message built from SSL_ERROR and the failing URL is
        // passed to onSessionChanged; TBS cancels without a message.
        if (!ACCInfo.getInstance().getTpProdId().equals("TBS")) {
            final String errMsg = ACCInfo.getInstance().getMessageValue("SSL_ERROR", error.getUrl());
            this.viewExt.onSessionChanged(errMsg);
        }
        // Cancelling stops the load instead of continuing past the certificate error.
        handler.cancel();
    }
}
