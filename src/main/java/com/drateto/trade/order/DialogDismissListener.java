package com.drateto.trade.order;

import android.content.DialogInterface;

/**
 * Clears waiting so the order can be submitted again.
 */
class DialogDismissListener implements DialogInterface.OnClickListener {
    final OrderFragment orderPage;

    DialogDismissListener(OrderFragment orderPage) {
        this.orderPage = orderPage;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        orderPage.waiting = false;
    }
}
