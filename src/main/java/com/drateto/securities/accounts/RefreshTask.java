/*
 * Runnable that asks the owner's webView to redraw and then hides the progress display.
 */
package com.drateto.securities.accounts;

class RefreshTask implements Runnable {

    final AccountDialogs owner;

    RefreshTask(AccountDialogs accountDialogs) {
        owner = accountDialogs;
    }

    @Override
    public void run() {
        owner.webView.invalidate();
        owner.hideProgress();
    }
}
