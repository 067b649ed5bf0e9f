package com.drateto.trade.order;

import android.content.DialogInterface;

/**
 * Clears confirmDialogShown so the confirm dialog can be shown again.
 */
class DialogDismissListener implements DialogInterface.OnClickListener {
    final OrderFragment orderPage;

    DialogDismissListener(OrderFragment orderPage) {
        this.orderPage = orderPage;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        orderPage.confirmDialogShown = false;
    }
}
