/*
 * Clears the bridge's pwdChecked flag whenever the back key reaches the dialog; returning false
 * leaves the key to the dialog's normal handling.
 */
package com.drateto.securities.widget;

import android.content.DialogInterface;
import android.view.KeyEvent;

class DialogBackKeyListener implements DialogInterface.OnKeyListener {
    final BaseWebBridge owner;

    DialogBackKeyListener(final BaseWebBridge owner) {
        this.owner = owner;
    }

    public boolean onKey(final DialogInterface dialog, final int keyCode, final KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            this.owner.pwdChecked = false;
            return false;
        }
        return false;
    }
}
