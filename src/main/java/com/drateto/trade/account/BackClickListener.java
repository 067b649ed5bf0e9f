/*
 * Click listener that has the owner fragment's activity perform its back-press action.
 */
package com.drateto.trade.account;

import android.view.View;

@SuppressWarnings("ALL")
class BackClickListener implements View.OnClickListener {
    final AccountsTabFragment owner;

    BackClickListener(AccountsTabFragment parent) {
        this.owner = parent;
    }

    @Override
    public void onClick(View v) {
        this.owner.activity.onBackPressed();
    }
}
