/*
 * Hides the owning fragment's progress bar once the web view reports that a page has finished
 * loading, then runs the default WebViewClient handling.
 */
package com.drateto.function;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class PageFinishedClient extends WebViewClient {

    final FundationInfoFrame owner;

    PageFinishedClient(FundationInfoFrame owner) {
        this.owner = owner;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        if (owner.progressBar.isShown())
            owner.progressBar.setVisibility(View.INVISIBLE);
        super.onPageFinished(view, url);
    }
}
