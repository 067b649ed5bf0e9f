/*
 * Dialog button handler that clears the bridge's pwdChecked flag, whichever button index it
 * receives.
 */
package com.drateto.securities.widget;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {
    final BaseWebBridge owner;

    CancelClickListener(final BaseWebBridge owner) {
        this.owner = owner;
    }

    public void onClick(final DialogInterface dialog, final int which) {
        this.owner.pwdChecked = false;
    }
}
