package com.drateto.trade.order;

import android.content.DialogInterface;
import android.view.KeyEvent;

class DialogBackKeyListener2 implements DialogInterface.OnKeyListener {
    final FuturesOptionsTouchFragment owner;

    DialogBackKeyListener2(FuturesOptionsTouchFragment owner) {
        this.owner = owner;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // onKey runs for both key down and key up, so resetFlags can
        // run twice.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            this.owner.resetFlags();
        }
        // Returning false leaves normal back-key handling, closing the dialog, in place.
        return false;
    }
}
