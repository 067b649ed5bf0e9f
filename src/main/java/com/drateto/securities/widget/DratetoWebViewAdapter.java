/*
 * Adapter that turns BaseWebBridge callbacks into calls on a DratetoWebViewExt. It reads version,
 * host and product values from that view's fields. Every method casts webView, so the view passed
 * to the constructor must be a DratetoWebViewExt, or the first callback throws ClassCastException.
 */
package com.drateto.securities.widget;

import android.content.Context;
import android.webkit.WebView;

class DratetoWebViewAdapter  extends BaseWebBridge {


    public DratetoWebViewAdapter(Context context, WebView webView) {
        super(context, webView);
    }

    @Override
    public void onStatusChange(String url, boolean updated) {
        // An updated status goes to onSessionChanged, and any other status to onFinished, both
        // with the same URL.
        if (updated) {
            ((DratetoWebViewExt) webView).onSessionChanged(url);
        } else {
            ((DratetoWebViewExt) webView).onFinished(url);
        }
    }

    @Override
    public void onLoading(boolean isLoading) {
        ((DratetoWebViewExt) webView).onLoadingChanged(isLoading);
    }

    @Override
    public void handleJsEvent(String name, String args) {
        ((DratetoWebViewExt) webView).onPageEvent(name, args);
    }

    /**
     * Message text is passed on as a command to onCommand, not shown here.
     */
    @Override
    public void showMessage(String message) {
        ((DratetoWebViewExt) webView).onCommand(message);
    }

    @Override
    public void dispatchSendTo(String url, String args, String type) {
        ((DratetoWebViewExt) webView).onRedirect(url, args, type);
    }

    @Override
    public String getExtraData() {
        return ((DratetoWebViewExt) webView).getExtra();
    }

    @Override
    public String getProductDesc() {
        return ((DratetoWebViewExt) webView).pidDesc;
    }

    @Override
    public String getVersion() {
        return ((DratetoWebViewExt) webView).apVersion;
    }

    @Override
    public String getHostId() {
        return ((DratetoWebViewExt) webView).hid;
    }


    @Override
    public String getVersionName() {
        return ((DratetoWebViewExt) webView).appVersion;
    }

    /**
     * Supplies getServerTime2 from the view's getServerTime.
     */
    @Override
    public long getServerTime2() {
        return ((DratetoWebViewExt) webView).getServerTime();
    }
}
