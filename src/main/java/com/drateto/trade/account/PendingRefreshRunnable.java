/*
 * Reloads the detail page once when its timer flag is set. The flag is cleared first, so another
 * run does nothing until the flag is set again.
 */
package com.drateto.trade.account;

@SuppressWarnings("ALL")
class PendingRefreshRunnable implements Runnable {
    final AccountsDetail detail;

    PendingRefreshRunnable(AccountsDetail detail) {
        this.detail = detail;
    }

    @Override
    public void run() {
        if (this.detail.timerActive) {
            this.detail.timerActive = false;
            this.detail.accountPresenter.reloadPage();
        }
    }
}
