package com.drateto.trade.order;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * resets the flags when the back key is pressed on the dialog
 */
class KeyBackListener implements DialogInterface.OnKeyListener {

    final FuturesOrderFragment2 page;

    KeyBackListener(FuturesOrderFragment2 orderFragment2) {
        page = orderFragment2;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            page.resetFlags();
            page.canSubmit = true;
        }
        return false;
    }

}
