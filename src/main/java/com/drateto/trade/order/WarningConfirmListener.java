package com.drateto.trade.order;

import android.content.DialogInterface;

/**
 * OK of the cold-month warning: the order goes on to the confirm step it was held back from.
 */
class WarningConfirmListener implements DialogInterface.OnClickListener {

    final FuturesOrderFragment2 page;

    WarningConfirmListener(FuturesOrderFragment2 orderFragment2) {
        page = orderFragment2;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        page.confirmOrder();
    }

}
