/*
 * Dialog key listener that calls resetFlags on the owning fragment when the back key reaches the
 * dialog.
 */
package com.drateto.trade.order;

import android.content.DialogInterface;
import android.view.KeyEvent;

class DialogKeyListener3 implements DialogInterface.OnKeyListener {
    final StopOrderFragment owner;

    DialogKeyListener3(StopOrderFragment fragment) {
        this.owner = fragment;
    }

    public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return false;
        }
        this.owner.resetFlags();
        // Returns false on both paths, so the key is never consumed and the dialog still handles
        // back itself. Because the key action is not checked, the down and up events of one press
        // each call resetFlags.
        return false;
    }
}
