/*
 * Dismisses the dialog on any button press. The stored web view client is kept, but this handler
 * does nothing else with it.
 */
package com.drateto.function;

import android.content.DialogInterface;

class UrlDialogDismissListener implements DialogInterface.OnClickListener {

    final UrlWebViewClient client;

    UrlDialogDismissListener(UrlWebViewClient client) {
        super();
        this.client = client;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
