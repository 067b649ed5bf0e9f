/*
 * Runs when the news body is ready (message 4096): outside show mode 3 it has the fragment refresh
 * the header and then the content, while in mode 3 it loads news_content.htm from the app's files
 * directory into the web view.
 */
package com.drateto.function;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.drateto.variable.object.AppState;

class NewsDetailHandler extends Handler {
    final FinanceNewsDetailFragment newsDetailFragment;

    NewsDetailHandler(FinanceNewsDetailFragment newsDetailFragment) {
        this.newsDetailFragment = newsDetailFragment;
    }

    @Override // android.os.Handler
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 4096:
                if (AppState.showMode != 3) {
                    this.newsDetailFragment.updateHeader();
                    this.newsDetailFragment.loadContent();
                    return;
                }
                if (FinanceNewsDetailFragment.debugLog) {
                    Log.d("FinanceNewsDetail", "handle start");
                }
                try {
                    // Any exception from building the path or loading the page is swallowed, and
                    // it is logged only when debugLog is on.
                    String path = this.newsDetailFragment.activity.getFilesDir().getPath();
                    this.newsDetailFragment.webView.loadUrl("file://" + path + "/news_content.htm");
                    return;
                } catch (Exception e) {
                    if (FinanceNewsDetailFragment.debugLog) {
                        Log.d("FinanceNewsDetail", "news_content.htm handleMessage Exception");
                        return;
                    }
                    return;
                }
            default:
                // Every other message code is ignored.
                return;
        }
    }
}
