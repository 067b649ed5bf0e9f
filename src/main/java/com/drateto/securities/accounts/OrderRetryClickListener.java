/*
 * Re-submits an order by handing the order row and anchor view it was built with to
 * AccountDialogs.submitOrder when the dialog button is clicked.
 */
package com.drateto.securities.accounts;

import android.content.DialogInterface;
import android.view.View;

class OrderRetryClickListener implements DialogInterface.OnClickListener {
    final String[] orderFields;
    final View anchorView;
    final AccountDialogs owner;

    OrderRetryClickListener(AccountDialogs owner, String[] orderFields, View anchorView) {
        this.owner = owner;
        this.orderFields = orderFields;
        this.anchorView = anchorView;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.submitOrder(orderFields, anchorView);
    }
}
