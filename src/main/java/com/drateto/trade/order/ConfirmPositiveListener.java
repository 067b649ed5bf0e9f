/*
 * Positive-button handler for the frame's confirm dialog: it looks up the account's link function
 * named by positiveLabelAlt and applies its value as a filter.
 */
package com.drateto.trade.order;

import android.content.DialogInterface;
import android.text.TextUtils;

import com.drateto.securities.object.AccountsObject;

class ConfirmPositiveListener implements DialogInterface.OnClickListener {
    final AccountsObject account;
    final NewOrderFrame frame;

    ConfirmPositiveListener(NewOrderFrame newOrderFrame, AccountsObject accountsObject) {
        this.frame = newOrderFrame;
        this.account = accountsObject;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Both checks must pass. A null or empty label, or one with no link function on this
        // account, makes the click a no-op.
        if (!TextUtils.isEmpty(this.frame.positiveLabelAlt) && this.account.hasLinkFunc(this.frame.positiveLabelAlt)) {
            String linkValue = this.account.getLinkFunc().get(this.frame.positiveLabelAlt);
            this.frame.applyFilter(linkValue);
        }
    }
}
