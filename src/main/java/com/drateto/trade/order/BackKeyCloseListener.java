/*
 * Dialog key listener that, on the Back key, calls the fragment's resetFlags and sets canSubmit to
 * true so a new order can be submitted.
 */
package com.drateto.trade.order;

import android.content.DialogInterface;
import android.view.KeyEvent;

class BackKeyCloseListener implements DialogInterface.OnKeyListener {

    final FuturesOrderFragment fragment;

    BackKeyCloseListener(FuturesOrderFragment futures_order_fragment) {
        this.fragment = futures_order_fragment;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            this.fragment.resetFlags();
            this.fragment.canSubmit = true;
        }
        // Returning false leaves the key unconsumed, so the dialog's own Back handling still runs.
        return false;
    }
}
