/*
 * On a dialog button click, applies the command that the AccountsObject links to the detail page's
 * positive fallback text. Nothing happens when that text is empty or has no linked function.
 */
package com.drateto.trade.account;

import android.content.DialogInterface;
import android.text.TextUtils;

import com.drateto.securities.object.AccountsObject;

class AccountSelectDialogListener implements DialogInterface.OnClickListener {
    final AccountsDetail detail;
    private final AccountsObject accountsObject;

    AccountSelectDialogListener(AccountsDetail detail, AccountsObject accountsObject) {
        this.detail = detail;
        this.accountsObject = accountsObject;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (!TextUtils.isEmpty(this.detail.positiveFallbackText) && this.accountsObject.hasLinkFunc(this.detail.positiveFallbackText)) {
            // The linked command is passed to applyCommandForm on the same detail page.
            String command = this.accountsObject.getLinkFunc().get(this.detail.positiveFallbackText);
            this.detail.applyCommandForm(command);
        }
    }
}
