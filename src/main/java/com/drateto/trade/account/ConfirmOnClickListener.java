/*
 * Dialog button handler that, once pressed, reports the key given at construction to the
 * fragment's onAccountSelected, with null as the first argument.
 */
package com.drateto.trade.account;

import android.content.DialogInterface;

class ConfirmOnClickListener implements DialogInterface.OnClickListener {
    final AccountsV2Fragment fragment;
    final String key;

    ConfirmOnClickListener(AccountsV2Fragment accountsV2Fragment, String key) {
        this.fragment = accountsV2Fragment;
        this.key = key;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.fragment.onAccountSelected(null, this.key);
    }
}
