/*
 * Hides the soft keyboard, then switches the owning fragment to the chosen tab index, matching
 * what PageChangeListener does for swipes.
 */
package com.drateto.trade.account;

import com.drateto.securities.utility.SecurityUtil;
import com.drateto.widget.OnTabSelectedListener;

class AccountPageSelectListener implements OnTabSelectedListener {
    final AccountsV2Fragment owner;

    AccountPageSelectListener(AccountsV2Fragment accountsV2Fragment) {
        this.owner = accountsV2Fragment;
    }

    @Override
    public void onTabSelected(int i) {
        SecurityUtil.hideKeyboard(this.owner.activity);
        this.owner.selectTab(i);
    }
}
