/*
 * Dialog button handler that clears the screen's flags and sets canOrder back to true. These are
 * the same two steps the Back-key listener performs.
 */
package com.drateto.trade.order;

import android.content.DialogInterface;

class DialogCloseListener implements DialogInterface.OnClickListener {

    final FuturesOrderFragment3 screen;

    DialogCloseListener(FuturesOrderFragment3 screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        screen.resetFlags();
        screen.canOrder = true;
    }

}
