/*
 * On a dialog button press, opens the "ShowWebUrl" page through the client's JavaScript bridge.
 * urlParts[0] supplies the URL and urlParts[1] the title, so the array needs at least two
 * elements.
 */
package com.drateto.function;

import android.content.DialogInterface;
import android.os.Bundle;

class ShowWebUrlDialogListener implements DialogInterface.OnClickListener {

    final UrlWebViewClient client;
    final String[] urlParts;

    ShowWebUrlDialogListener(UrlWebViewClient client, String[] urlParts) {
        super();
        this.client = client;
        this.urlParts = urlParts;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        Bundle bundle = new Bundle();
        bundle.putString("webviewtitle", this.urlParts[1]);
        bundle.putString("webviewrul", this.urlParts[0]);
        this.client.jsBridge.openPage("ShowWebUrl", bundle);
    }
}
