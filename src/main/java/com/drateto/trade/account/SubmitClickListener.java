/*
 * Click handler that opens the fragment's account picker, whichever view was tapped.
 */
package com.drateto.trade.account;

import android.view.View;

class SubmitClickListener implements View.OnClickListener {
    final AccountsV2Fragment fragment;

    SubmitClickListener(AccountsV2Fragment accountsV2Fragment) {
        this.fragment = accountsV2Fragment;
    }

    @Override
    public void onClick(View v) {
        this.fragment.showAccountPicker();
    }
}
