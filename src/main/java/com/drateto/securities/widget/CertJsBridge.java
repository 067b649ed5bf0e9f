/*
 * JavaScript object that SecureWebView registers under the name mobile. Each method forwards the
 * page's request to the owner's downloadHandler, so that handler must be set before the page calls
 * any of them.
 */
package com.drateto.securities.widget;

import android.webkit.JavascriptInterface;

import com.drateto.securities.StringIds;

public class CertJsBridge {
    final SecureWebView owner;

    public CertJsBridge(SecureWebView owner) {
        this.owner = owner;
    }

    @JavascriptInterface
    public void SignPkcs7(String cmd, String fn, String funcName) {
        // Only cmd and funcName are passed on; fn is not used.
        owner.downloadHandler.onOrderSentWithMessage(cmd, funcName);
    }

    @JavascriptInterface
    public void ResetKey(String funcName) {
        owner.downloadHandler.onOrderConfirmed(funcName);
    }

    @JavascriptInterface
    public void SelectSignerEx(String tbName, String filter, String config, String pin, String caption, String desc,
                               String id, String certb64, String funcName) {
        // Every argument except funcName is ignored, and the request is reported through
        // onOrderFailed.
        owner.downloadHandler.onOrderFailed(funcName);
    }

    @JavascriptInterface
    public void GetVersion(String funcName) {
        // Builds a javascript: URL shaped like funcName('0','','','{"version":"X"}'), where X is
        // the web_auction_ver string resource. The URL is passed to onOrderSent.
        StringBuilder callbackUrl = new StringBuilder();
        callbackUrl.append("javascript:");
        callbackUrl.append(funcName).append("(");
        callbackUrl.append("'").append("0").append("'");
        callbackUrl.append(",''");
        callbackUrl.append(",''");
        callbackUrl.append(",");
        callbackUrl.append("'").append("{\"version\"").append(":\"").append(owner.getResources().getString(StringIds.web_auction_ver)).append("\"}").append("'");
        callbackUrl.append(")");
        owner.downloadHandler.onOrderSent(callbackUrl.toString());
    }
}
