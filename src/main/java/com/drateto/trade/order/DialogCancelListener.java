/*
 * Dialog button handler that only calls resetFlags on the page; the dialog and the pressed button
 * are not read.
 */
package com.drateto.trade.order;

import android.content.DialogInterface;

class DialogCancelListener implements DialogInterface.OnClickListener {
    final OrderFragment orderPage;

    DialogCancelListener(OrderFragment orderPage) {
        this.orderPage = orderPage;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        orderPage.resetFlags();
    }
}
