package com.drateto.trade.order;

import android.content.DialogInterface;

/**
 * OK of the cold-month warning: the order goes on to the confirm step it was held back from.
 */
class WarningOkListener implements DialogInterface.OnClickListener {

    final FuturesOrderFragment3 screen;

    WarningOkListener(FuturesOrderFragment3 screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        screen.confirmOrder();
    }

}
