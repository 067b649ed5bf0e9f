/*
 * Forwards web view load progress to the host: refreshContent on every update and once more below
 * 100 percent, and clearData once progress reaches 100.
 */
package com.drateto.function;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class InfoChromeClient extends WebChromeClient {
    final FunctionInfoFragment fragment;


    InfoChromeClient(FunctionInfoFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onProgressChanged(WebView view, final int newProgress) {
        fragment.host.refreshContent();
        if (newProgress < 100) {
            fragment.host.refreshContent();
        } else if (newProgress >= 100) {
            fragment.host.clearData();
        }
        super.onProgressChanged(view, newProgress);
    }
}
