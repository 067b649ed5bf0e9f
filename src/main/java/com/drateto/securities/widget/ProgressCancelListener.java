/*
 * On cancel of the download progress dialog, flags that dialog as cancelled and sets the web
 * view's loaded flag to true.
 */
package com.drateto.securities.widget;

import android.content.DialogInterface;

class ProgressCancelListener implements DialogInterface.OnCancelListener {

    final WebMessageHandler handler;

    ProgressCancelListener(WebMessageHandler handler) {
        this.handler = handler;
    }

    public void onCancel(DialogInterface dialog) {
        this.handler.webView.callback.setCancelled(true);
        this.handler.webView.loaded = true;
    }
}
