/*
 * Dialog key listener that resets the owning order fragment's flags whenever Back is pressed.
 */
package com.drateto.trade.order;

import android.content.DialogInterface;
import android.view.KeyEvent;

class BackKeyListener implements DialogInterface.OnKeyListener {
    final AbstractOrderFragment owner;

    BackKeyListener(AbstractOrderFragment ref) {
        owner = ref;
    }

    @Override
    public boolean onKey(DialogInterface dlg, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            owner.resetFlags();
        }
        // Returns false so the dialog's own Back handling still runs after the reset.
        return false;
    }
}
