/*
 * Negative-button handler for the dial confirmation dialog: it just cancels the dialog and never
 * reads the icon listener it keeps.
 */
package com.syterio;

import android.content.DialogInterface;

class DialCancelListener implements DialogInterface.OnClickListener {
    final LoginIconClickListener iconListener;

    DialCancelListener(LoginIconClickListener iconListener) {
        this.iconListener = iconListener;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
