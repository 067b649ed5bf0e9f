/*
 * After each page load in the detail web view, rebuilds the fragment's news JSON and passes it to
 * the page's execjs function, using evaluateJavascript on API 19 and later and a javascript: URL
 * before that.
 */
package com.drateto.function;

import android.os.Build;
import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class NewsDetailWebViewClient extends WebViewClient {
    final FinanceNewsDetailFragment newsDetailFragment;

    NewsDetailWebViewClient(FinanceNewsDetailFragment newsDetailFragment) {
        this.newsDetailFragment = newsDetailFragment;
    }

    @Override // android.webkit.WebViewClient
    public void onPageFinished(WebView view, String url) {
        String json;
        super.onPageFinished(view, url);
        if (FinanceNewsDetailFragment.debugLog) {
            Log.d("FinanceNewsDetail", "PageFinished");
        }
        // The JSON is rebuilt on every page finish, so it reflects the fragment's state at that
        // moment.
        this.newsDetailFragment.buildNewsJson();
        if (Build.VERSION.SDK_INT >= 19) {
            // Only the javascript: URL path escapes % as %25, because such a URL is percent-decoded
            // before it runs.
            json = this.newsDetailFragment.newsJson.toString();
            this.newsDetailFragment.webView.evaluateJavascript("execjs(" + json + ")", null);
        } else {
            // For example, a text "50%" goes out as "50%25" and is decoded back to "50%" before
            // the script runs.
            json = this.newsDetailFragment.newsJson.toString().replace("%", "%25");
            this.newsDetailFragment.webView.loadUrl("javascript: execjs(" + json + ")");
        }
        if (FinanceNewsDetailFragment.debugLog) {
            Log.d("FinanceNewsDetail", this.newsDetailFragment.newsJson.toString());
        }
    }
}
