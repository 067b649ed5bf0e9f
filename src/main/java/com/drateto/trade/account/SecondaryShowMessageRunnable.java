/*
 * When run, builds a simple dialog holding the stored message over the AccountsV2Fragment's
 * activity and shows it.
 */
package com.drateto.trade.account;

import com.drateto.widget.text.DialogUtils;

class SecondaryShowMessageRunnable implements Runnable {
    final String message;
    final AccountsV2Fragment owner;

    SecondaryShowMessageRunnable(AccountsV2Fragment accountsV2Fragment, String message) {
        this.owner = accountsV2Fragment;
        this.message = message;
    }

    @Override
    public void run() {
        DialogUtils.createSimpleDialog(this.owner.activity, this.message).show();
    }
}
