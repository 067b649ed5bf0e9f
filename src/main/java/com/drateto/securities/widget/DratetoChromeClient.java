/*
 * Alert and progress callbacks reach the WebChromeClient defaults only when DratetoWebViewExt
 * returns false; console output goes to the debug log in place of the default handling.
 */
package com.drateto.securities.widget;

import android.util.Log;
import android.webkit.ConsoleMessage;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Forwards WebView callbacks to DratetoWebViewExt, which gets the first chance to handle each one.
 */
class DratetoChromeClient extends WebChromeClient {
    final DratetoWebViewExt viewExt;

    DratetoChromeClient(final DratetoWebViewExt webViewExt) {
        this.viewExt = webViewExt;
    }

    public boolean onJsAlert(final WebView view, final String url, final String message, final JsResult result) {
        if (this.viewExt.handleJsAlert(view, url, message, result)) {
            return true;
        }
        return super.onJsAlert(view, url, message, result);
    }

    public void onProgressChanged(final WebView view, final int newProgress) {
        if (this.viewExt.onNewProgress(view, newProgress)) {
            return;
        }
        super.onProgressChanged(view, newProgress);
    }

    public boolean onConsoleMessage(final ConsoleMessage consoleMessage) {
        // Logged under tag CONTENT as message, line, then source, e.g. "x is undefined @ 12:
        // page.js"; returning true marks the message handled.
        Log.d("CONTENT", String.format("%s @ %d: %s", consoleMessage.message(), consoleMessage.lineNumber(), consoleMessage.sourceId()));
        return true;
    }
}
