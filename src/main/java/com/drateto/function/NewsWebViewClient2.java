package com.drateto.function;

import android.os.Build;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * WebViewClient (頁面載入完成後執行 JS payload)
 */
class NewsWebViewClient2 extends WebViewClient {

    final NewsDetailFragment2 fragment;

    NewsWebViewClient2(NewsDetailFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        fragment.stage3Loaded = true;
        fragment.buildInitPayload();
        if (Build.VERSION.SDK_INT >= 19) {
            String payload = fragment.initPayload.toString();
            fragment.webView.evaluateJavascript("execjs(" + payload + ")", null);
        } else {
            String payload = fragment.initPayload.toString().replace("%", "%25");
            fragment.webView.loadUrl("javascript: execjs(" + payload + ")");
        }
    }
}
