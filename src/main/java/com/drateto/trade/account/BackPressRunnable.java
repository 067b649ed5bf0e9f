/*
 * Runnable that triggers the owner activity's back press when the posted work runs.
 */
package com.drateto.trade.account;

@SuppressWarnings("ALL")
class BackPressRunnable implements Runnable {
    final AccountsTabFragment owner;

    BackPressRunnable(AccountsTabFragment parent) {
        this.owner = parent;
    }

    @Override
    public void run() {
        this.owner.activity.onBackPressed();
    }
}
