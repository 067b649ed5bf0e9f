/*
 * Runnable that asks the AccountsDetail presenter to reload the page.
 */
package com.drateto.trade.account;

class ReloadRunnable implements Runnable {
    final AccountsDetail detail;

    ReloadRunnable(AccountsDetail detail) {
        this.detail = detail;
    }

    @Override
    public void run() {
        detail.accountPresenter.reloadPage();
    }
}
