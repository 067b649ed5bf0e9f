/*
 * Dialog button handler that submits the order through the screen's sendOrder, ignoring which
 * button id was passed.
 */
package com.drateto.trade.order;

import android.content.DialogInterface;

class ConfirmActionListener implements DialogInterface.OnClickListener {

    final FuturesOrderFragment3 screen;

    ConfirmActionListener(FuturesOrderFragment3 screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        screen.sendOrder();
    }

}
