/*
 * Calls the fragment's resetFlags when the back key reaches the dialog, the same step the cancel
 * listener takes.
 */
package com.drateto.trade.order;

import android.content.DialogInterface;
import android.view.KeyEvent;

class DialogKeyBackListener implements DialogInterface.OnKeyListener {

    final OrderFragment3 fragment;

    DialogKeyBackListener(OrderFragment3 fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            this.fragment.resetFlags();
        }
        // Returning false leaves the key unconsumed, so the dialog's own back handling still runs.
        // resetFlags runs for both the down and the up event of one press.
        return false;
    }
}
