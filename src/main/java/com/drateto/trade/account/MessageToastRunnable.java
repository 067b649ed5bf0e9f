/*
 * Shows a message in a simple dialog on the owner fragment's activity. As a Runnable, it can be
 * posted to run later.
 */
package com.drateto.trade.account;

import com.drateto.widget.text.DialogUtils;

@SuppressWarnings("ALL")
class MessageToastRunnable implements Runnable {
    private final AccountsTabFragment owner;
    private final String message;

    MessageToastRunnable(AccountsTabFragment owner, String message) {
        this.owner = owner;
        this.message = message;
    }

    @Override
    public void run() {
        DialogUtils.createSimpleDialog(owner.activity, message).show();
    }
}
