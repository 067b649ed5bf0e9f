/*
 * Click handler that pops the top entry of the fragment's back stack, going back one screen.
 */
package com.drateto.trade.account;

import android.view.View;

class BackStackClickListener implements View.OnClickListener {
    final AccountsV2Fragment fragment;

    BackStackClickListener(AccountsV2Fragment accountsV2Fragment) {
        this.fragment = accountsV2Fragment;
    }

    @Override
    public void onClick(View v) {
        this.fragment.getFragmentManager().popBackStack();
    }
}
