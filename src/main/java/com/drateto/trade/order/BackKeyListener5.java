package com.drateto.trade.order;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * Resets the order flags when the Back key is pressed in the dialog.
 */
class BackKeyListener5 implements DialogInterface.OnKeyListener {

    final EoOrderFragment fragment;

    BackKeyListener5(EoOrderFragment eoOrderFragment) {
        fragment = eoOrderFragment;
    }

    @Override
    public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
        // Both the down and the up event match. Returning false lets
        // the dialog still handle Back itself.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            fragment.resetFlags();
        }
        return false;
    }
}
