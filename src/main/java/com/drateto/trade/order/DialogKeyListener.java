/*
 * Calls resetFlags when the back key reaches the dialog and returns false for every key, so the
 * dialog still handles back itself; since down and up events both arrive, resetFlags can run twice
 * per press.
 */
package com.drateto.trade.order;

import android.content.DialogInterface;
import android.view.KeyEvent;

class DialogKeyListener implements DialogInterface.OnKeyListener {
    final OrderFragment orderPage;

    DialogKeyListener(OrderFragment orderPage) {
        this.orderPage = orderPage;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            orderPage.resetFlags();
        }
        return false;
    }
}
