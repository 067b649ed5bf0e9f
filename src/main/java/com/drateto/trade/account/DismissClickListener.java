/*
 * Click listener that closes the owner fragment's bottom dialog. The dialog must already exist, or
 * the click throws.
 */
package com.drateto.trade.account;

import android.view.View;

@SuppressWarnings("ALL")
class DismissClickListener implements View.OnClickListener {
    final AccountsTabFragment owner;

    DismissClickListener(AccountsTabFragment parent) {
        this.owner = parent;
    }

    @Override
    public void onClick(View v) {
        this.owner.bottomDialog.dismiss();
    }
}
