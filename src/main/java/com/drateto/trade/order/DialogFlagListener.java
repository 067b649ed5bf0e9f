/*
 * Dialog button handler that only sets canOrder back to true. Unlike the close listener, it does
 * not reset the other flags.
 */
package com.drateto.trade.order;

import android.content.DialogInterface;

class DialogFlagListener implements DialogInterface.OnClickListener {

    final FuturesOrderFragment3 screen;

    DialogFlagListener(FuturesOrderFragment3 screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        screen.canOrder = true;
    }

}
