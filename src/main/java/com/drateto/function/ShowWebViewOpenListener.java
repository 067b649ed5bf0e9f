/*
 * Dialog button listener that asks the host to open a web page. It builds an EventManager request
 * of type ShowWebUrl whose Config bundle carries the page title and address, then passes it to
 * host.restoreState.
 */
package com.drateto.function;

import android.content.DialogInterface;
import android.os.Bundle;

class ShowWebViewOpenListener implements DialogInterface.OnClickListener {

    final ShowWebView owner;
    /**
     * urls[0] is the address and urls[1] the title, so the array needs at least two entries.
     */
    final String[] urls;

    ShowWebViewOpenListener(ShowWebView owner, final String[] urls) {
        this.owner = owner;
        this.urls = urls;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Bundle bundle = new Bundle();

        bundle.putString("FunctionType", "EventManager");
        bundle.putString("FunctionEvent", "ShowWebUrl");

        Bundle config = new Bundle();
        config.putString("webviewtitle", urls[1]);
        // These are the same config keys that WebViewFragment reads in onAttach.
        config.putString("webviewrul", urls[0]);

        bundle.putBundle("Config", config);

        owner.host.restoreState(bundle);
    }
}
