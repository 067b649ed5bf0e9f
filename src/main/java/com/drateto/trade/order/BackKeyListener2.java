/*
 * Clears the fragment's flags through resetFlags when the Back key reaches a dialog.
 */
package com.drateto.trade.order;

import android.content.DialogInterface;
import android.view.KeyEvent;

class BackKeyListener2 implements DialogInterface.OnKeyListener {
    final AbstractOrderFragment fragment;
    BackKeyListener2(AbstractOrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            fragment.resetFlags();
        }
        // The listener is called for both the key-down and the key-up event of one press, so
        // resetFlags can run twice. Returning false leaves the key unconsumed, so the dialog's own
        // Back handling still runs.
        return false;
    }
}
