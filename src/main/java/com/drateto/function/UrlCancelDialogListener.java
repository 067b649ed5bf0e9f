/*
 * Closes the dialog whose button was pressed and takes no further action, either on the dialog or
 * on the stored client.
 */
package com.drateto.function;

import android.content.DialogInterface;

class UrlCancelDialogListener implements DialogInterface.OnClickListener {

    final UrlWebViewClient client;

    UrlCancelDialogListener(UrlWebViewClient client) {
        super();
        this.client = client;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
