/*
 * Key listener for any AbstractOrderFragment that calls resetFlags on Back; unlike
 * BackKeyCloseListener, it leaves canSubmit alone, and returning false lets the dialog still
 * process the key.
 */
package com.drateto.trade.order;

import android.content.DialogInterface;
import android.view.KeyEvent;

class DialogBackKeyListener implements DialogInterface.OnKeyListener {

    final AbstractOrderFragment owner;

    DialogBackKeyListener(AbstractOrderFragment abstractOrderFragment) {
        owner = abstractOrderFragment;
    }

    @Override
    public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            owner.resetFlags();
        }
        return false;
    }
}
