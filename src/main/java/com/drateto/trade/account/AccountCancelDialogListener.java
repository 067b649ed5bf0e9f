/*
 * Runs when an AccountsDetail dialog button is clicked. Depending on the detail's fallback texts,
 * it either dismisses the login progress indicator or applies the command that the AccountsObject
 * links to the negative fallback text.
 */
package com.drateto.trade.account;

import android.content.DialogInterface;
import android.text.TextUtils;

import com.drateto.securities.object.AccountsObject;

class AccountCancelDialogListener implements DialogInterface.OnClickListener {
    final AccountsDetail detail;
    private final AccountsObject accountsObject;

    AccountCancelDialogListener(AccountsDetail detail, AccountsObject accountsObject) {
        this.detail = detail;
        this.accountsObject = accountsObject;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Nothing happens unless the positive fallback text is non-empty. The negative text then
        // picks the action, and a negative text that holds neither "CANCEL" nor a linked function
        // is ignored.
        if (!TextUtils.isEmpty(this.detail.positiveFallbackText)) {
            if (this.detail.negativeFallbackText.contains("CANCEL")) {
                this.detail.accountSession.loginHelper.dismissProgress();
            } else if (this.accountsObject.hasLinkFunc(this.detail.negativeFallbackText)) {
                this.detail.applyCommandForm(this.accountsObject.getLinkFunc().get(this.detail.negativeFallbackText));
            }
        }
    }
}
