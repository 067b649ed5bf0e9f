/*
 * WebView client used by the what 22 dialog, making every navigation load in the WebView that
 * raised it.
 */
package com.drateto.loginflow;

import android.webkit.WebView;
import android.webkit.WebViewClient;

// 說明： 在同一個 WebView 載入網址的客戶端

class UrlLoadingClient extends WebViewClient {

    //
    // 欄位
    //

    final MessageHandler handler;

    //
    // 建構子
    //

    UrlLoadingClient(MessageHandler handler) {
        super();
        this.handler = handler;
    }

    //
    // 事件
    //

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning true marks the load as handled here. The explicit loadUrl then opens each link
        // or redirect in this same view.
        view.loadUrl(url);
        return true;
    }

}
