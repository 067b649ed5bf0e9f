/*
 * Keeps the fragment's progress bar in step with page loading. A progress of 40 shows the bar if
 * it is hidden, and 100 hides it if it is shown. The isShown checks mean visibility is changed
 * only when the current state differs from the wanted one.
 */
package com.drateto.function;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class WebProgressChromeClient extends WebChromeClient {

    final UnderwritingBallotFragment fragment;

    WebProgressChromeClient(UnderwritingBallotFragment fragment) {
        super();
        this.fragment = fragment;
    }
    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        if (!this.fragment.progressBar.isShown() && newProgress < 100) {
            this.fragment.progressBar.setVisibility(View.VISIBLE);
        } else if (this.fragment.progressBar.isShown() && newProgress == 100) {
            this.fragment.progressBar.setVisibility(View.INVISIBLE);
        }
        super.onProgressChanged(view, newProgress);
    }
}
