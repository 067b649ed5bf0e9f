/*
 * Negative-button handler for the frame's confirm dialog. Depending on the alternate negative
 * label, it either dismisses the certificate dialog or applies the account's link function for
 * that label as a filter.
 */
package com.drateto.trade.order;

import android.content.DialogInterface;
import android.text.TextUtils;

import com.drateto.securities.object.AccountsObject;

class ConfirmNegativeListener implements DialogInterface.OnClickListener {
    final AccountsObject account;
    final NewOrderFrame frame;

    ConfirmNegativeListener(NewOrderFrame newOrderFrame, AccountsObject accountsObject) {
        this.frame = newOrderFrame;
        this.account = accountsObject;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Nothing happens unless positiveLabelAlt is non-empty (TextUtils.isEmpty is true for
        // null). After that, negativeLabelAlt must be non-null, because contains is called on it.
        if (!TextUtils.isEmpty(this.frame.positiveLabelAlt)) {
            // A label containing "CANCEL" only dismisses the certificate dialog. Otherwise a label
            // found among the account's link functions is mapped to its value and passed to
            // applyFilter. Any other label does nothing.
            if (this.frame.negativeLabelAlt.contains("CANCEL")) {
                this.frame.accountManager.certHelper.dismissDialog();
            } else if (this.account.hasLinkFunc(this.frame.negativeLabelAlt)) {
                this.frame.applyFilter(this.account.getLinkFunc().get(this.frame.negativeLabelAlt));
            }
        }
    }
}
