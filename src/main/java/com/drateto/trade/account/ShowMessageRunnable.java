/*
 * When run, builds a simple dialog holding the stored message over the AccountTabFragment's
 * activity and shows it.
 */
package com.drateto.trade.account;

import com.drateto.widget.text.DialogUtils;

class ShowMessageRunnable implements Runnable {
    final String message;
    final AccountTabFragment owner;

    ShowMessageRunnable(AccountTabFragment accountTabFragment, String message) {
        this.owner = accountTabFragment;
        this.message = message;
    }

    @Override
    public void run() {
        DialogUtils.createSimpleDialog(this.owner.activity, this.message).show();
    }
}
