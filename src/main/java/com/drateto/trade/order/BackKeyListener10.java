/*
 * Handles key presses on a dialog owned by OptionOrderFragment5. The back key resets its flags and
 * then sets checkingAccounts.
 */
package com.drateto.trade.order;

import android.content.DialogInterface;
import android.view.KeyEvent;

class BackKeyListener10 implements DialogInterface.OnKeyListener {
    final OptionOrderFragment5 owner;
    BackKeyListener10(OptionOrderFragment5 owner) { this.owner = owner; }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            owner.resetFlags();
            owner.checkingAccounts = true;
        }
        // Returning false leaves every key, back included, to the dialog's default handling, so
        // back still closes it.
        return false;
    }
}
