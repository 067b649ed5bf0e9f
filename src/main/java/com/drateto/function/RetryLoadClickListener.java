/*
 * Dialog button handler that hides the owner's body view with id 100, shows the one with id 101,
 * then loads the URL given at construction into the secondary WebView.
 */
package com.drateto.function;

import android.content.DialogInterface;
import android.view.View;

class RetryLoadClickListener implements DialogInterface.OnClickListener {
    final ShowWebView owner;
    final String url;

    RetryLoadClickListener(ShowWebView owner, String url) {
        this.owner = owner;
        this.url = url;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.owner.bodyView.findViewById(100).setVisibility(View.GONE);
        this.owner.bodyView.findViewById(101).setVisibility(View.VISIBLE);
        this.owner.secondaryWebView.loadUrl(this.url);
    }
}
