/*
 * Resets the option order fragment's flags when Back is pressed on the dialog. It returns false so
 * the dialog still performs its normal Back handling.
 */
package com.drateto.trade.order;

import android.content.DialogInterface;
import android.view.KeyEvent;

class DialogKeyListener2 implements DialogInterface.OnKeyListener {
    final OptionOrderFragment owner;

    DialogKeyListener2(OptionOrderFragment owner) {
        this.owner = owner;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            owner.resetFlags();
        }
        return false;
    }
}
