/*
 * Dialog button listener that loads the URL fixed at construction into the detail fragment's web
 * view when its button is clicked.
 */
package com.drateto.function;

import android.content.DialogInterface;

class LoadUrlClickListener implements DialogInterface.OnClickListener {
    final PersonalMessageDetailFragment owner;
    final String url;

    LoadUrlClickListener(PersonalMessageDetailFragment owner, String url) {
        this.owner = owner;
        this.url = url;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.webView.loadUrl(url);
    }
}
