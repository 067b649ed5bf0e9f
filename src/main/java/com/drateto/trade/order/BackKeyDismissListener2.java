/*
 * Dialog key listener that calls resetFlags on its OptionOrderFragment2 whenever the back key
 * reaches the dialog.
 */
package com.drateto.trade.order;

import android.content.DialogInterface;
import android.view.KeyEvent;

class BackKeyDismissListener2 implements DialogInterface.OnKeyListener {
    /**
     * Resets the order flags when the back key is pressed.
     */
    final OptionOrderFragment2 owner;

    BackKeyDismissListener2(OptionOrderFragment2 fragment) {
        this.owner = fragment;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // The key action is not checked, so the press and the release of one back key each call
        // resetFlags.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            this.owner.resetFlags();
            // Returning false leaves the key unconsumed, so the dialog still runs its own back
            // handling.
            return false;
        }
        return false;
    }
}
