/*
 * Dialog button listener for ShowWebView whose only action is to dismiss the dialog. The which
 * argument is ignored.
 */
package com.drateto.function;

import android.content.DialogInterface;

class ShowWebViewDismissListener implements DialogInterface.OnClickListener {

    final ShowWebView owner;

    ShowWebViewDismissListener(ShowWebView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
