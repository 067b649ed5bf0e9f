/*
 * Positive-button handler for the dial confirmation dialog: it opens the phone dialer with a fixed
 * number filled in, and starts it from the login dialog's activity, which it reaches through the
 * icon listener.
 */
package com.syterio;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

class DialConfirmListener implements DialogInterface.OnClickListener {
    final LoginIconClickListener iconListener;

    DialConfirmListener(LoginIconClickListener iconListener) {
        this.iconListener = iconListener;
    }

    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent("android.intent.action.DIAL", Uri.parse("tel:0255501234"));
        iconListener.loginDialog.activity6.startActivity(intent);
    }
}
