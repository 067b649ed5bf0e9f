/*
 * After a page finishes loading, hides the fragment's progress bar if it is showing. It then runs
 * a script calling SetUID, passing AppState.uniqueId as a single-quoted string.
 */
package com.drateto.function;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.drateto.variable.object.AppState;

class WebPageFinishedClient extends WebViewClient {

    final UnderwritingBallotFragment fragment;

    WebPageFinishedClient(UnderwritingBallotFragment fragment) {
        super();
        this.fragment = fragment;
    }
    @Override
    public void onPageFinished(WebView view, String url) {
        if (this.fragment.progressBar.isShown()) {
            this.fragment.progressBar.setVisibility(View.INVISIBLE);
        }
        super.onPageFinished(view, url);
        view.loadUrl("javascript:SetUID('" + AppState.uniqueId + "');");
    }
}
