/*
 * WebViewClient for WebPageFragment that takes over URL loading. It chooses between starting an
 * ACTION_DIAL intent, pulling a $STOCK(...) argument out of matching http URLs, and loading the
 * URL in the same view. Returning true on every path means the WebView never handles navigation
 * itself.
 */
package com.drateto.trade.view;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.drateto.variable.object.STKItem;

class UrlOverrideClient extends WebViewClient {
    final WebPageFragment fragment;
    UrlOverrideClient(WebPageFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url.startsWith("")) {
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
            fragment.getActivity().startActivity(intent);
        } else if (url.startsWith("http")
                && url.toLowerCase().contains("stockdog")) {
            // For a URL ending in "$STOCK(2330)", the text from "$STOCK" on becomes "2330" once
            // "$STOCK(" and every ')' are removed; a URL without the marker is loaded normally.
            int index = url.indexOf("$STOCK");
            if (index != -1) {
                String stock = url
                        .substring(index)
                        .replace("$STOCK(", "")
                        .replace(")", "");
                new STKItem().sectorName = stock;
            } else {
                view.loadUrl(url);
            }
        } else
            view.loadUrl(url);
        return true;
    }
}
