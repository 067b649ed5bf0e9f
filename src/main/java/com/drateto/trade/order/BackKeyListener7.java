/*
 * Handles key presses on a dialog. On Back it clears the screen's flags and re-enables ordering.
 */
package com.drateto.trade.order;

import android.content.DialogInterface;
import android.view.KeyEvent;

class BackKeyListener7 implements DialogInterface.OnKeyListener {

    final FuturesOrderFragment3 screen;

    BackKeyListener7(FuturesOrderFragment3 screen) {
        this.screen = screen;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            screen.resetFlags();
            screen.canOrder = true;
        }
        // Returning false leaves the key event unconsumed, so the dialog still handles Back
        // itself.
        return false;
    }

}
