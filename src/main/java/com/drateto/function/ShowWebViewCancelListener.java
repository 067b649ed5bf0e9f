/*
 * Dialog button listener for ShowWebView that dismisses the dialog and does nothing else,
 * whichever button was pressed.
 */
package com.drateto.function;

import android.content.DialogInterface;

class ShowWebViewCancelListener implements DialogInterface.OnClickListener {

    final ShowWebView owner;

    ShowWebViewCancelListener(ShowWebView cb) {
        this.owner = cb;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
