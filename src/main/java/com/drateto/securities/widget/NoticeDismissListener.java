/*
 * Dialog button listener that dismisses the dialog whose button was clicked, whichever button it
 * was.
 */
package com.drateto.securities.widget;

import android.content.DialogInterface;

class NoticeDismissListener implements DialogInterface.OnClickListener {

    final WebMessageHandler handler;

    NoticeDismissListener(WebMessageHandler handler) {
        this.handler = handler;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
