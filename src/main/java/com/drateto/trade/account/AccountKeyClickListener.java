/*
 * Dialog button handler: when the fragment holds a non-empty alertFallbackText and the account
 * object has a link function under that text, it queries account info with the function mapped to
 * it; otherwise the click triggers no query.
 */
package com.drateto.trade.account;

import android.content.DialogInterface;
import android.text.TextUtils;

import com.drateto.securities.object.AccountsObject;

class AccountKeyClickListener implements DialogInterface.OnClickListener {
    final AccountsV2Fragment fragment;
    final AccountsObject accountsObject;

    AccountKeyClickListener(AccountsV2Fragment accountsV2Fragment, AccountsObject accountsObject) {
        this.fragment = accountsV2Fragment;
        this.accountsObject = accountsObject;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (!TextUtils.isEmpty(this.fragment.alertFallbackText) && this.accountsObject.hasLinkFunc(this.fragment.alertFallbackText)) {
            this.fragment.queryAccountInfo(this.accountsObject.getLinkFunc().get(this.fragment.alertFallbackText));
        }
    }
}
