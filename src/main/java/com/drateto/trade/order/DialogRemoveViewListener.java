/*
 * Dialog button handler that passes the view given at construction to showConfirmDialog, moving on
 * to the confirmation dialog for that view.
 */
package com.drateto.trade.order;

import android.content.DialogInterface;
import android.view.View;

class DialogRemoveViewListener implements DialogInterface.OnClickListener {
    final OrderFragment orderPage;
    final View view;

    DialogRemoveViewListener(OrderFragment orderPage, View view) {
        this.orderPage = orderPage;
        this.view = view;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        orderPage.showConfirmDialog(view);
    }
}
