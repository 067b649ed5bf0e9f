/*
 * Click handler that opens the fragment's account picker, whichever view was tapped.
 */
package com.drateto.trade.account;

import android.view.View;

class RefreshClickListener2 implements View.OnClickListener {
    final AccountsV2Fragment fragment;

    RefreshClickListener2(AccountsV2Fragment accountsV2Fragment) {
        this.fragment = accountsV2Fragment;
    }

    @Override
    public void onClick(View v) {
        this.fragment.showAccountPicker();
    }
}
