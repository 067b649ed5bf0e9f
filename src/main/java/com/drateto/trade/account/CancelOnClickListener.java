/*
 * Dialog button handler that turns off the loading state of the fragment's page view; it changes
 * no other state.
 */
package com.drateto.trade.account;

import android.content.DialogInterface;

class CancelOnClickListener implements DialogInterface.OnClickListener {
    final AccountsV2Fragment fragment;

    CancelOnClickListener(AccountsV2Fragment accountsV2Fragment) {
        this.fragment = accountsV2Fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.fragment.pageView.setLoading(false);
    }
}
