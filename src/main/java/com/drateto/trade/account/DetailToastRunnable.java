/*
 * Shows the given message in a simple dialog on the detail page's activity. As a Runnable, it can
 * be posted to run later.
 */
package com.drateto.trade.account;

import com.drateto.widget.text.DialogUtils;

class DetailToastRunnable implements Runnable {
    final AccountsDetail detail;
    private final String message;

    DetailToastRunnable(AccountsDetail detail, String message) {
        this.detail = detail;
        this.message = message;
    }

    @Override
    public void run() {
        DialogUtils.createSimpleDialog(this.detail.activity, this.message).show();
    }
}
