/*
 * Forwards a selected title to the detail page's presenter as an action, with false as the second
 * argument.
 */
package com.drateto.trade.account;

@SuppressWarnings("ALL")
class DetailCallback implements SelectionCallback {
    final AccountsDetail detail;

    DetailCallback(AccountsDetail detail) {
        this.detail = detail;
    }

    @Override
    public void onSelected(String title) {
        this.detail.accountPresenter.doAction(title, false);
    }
}
