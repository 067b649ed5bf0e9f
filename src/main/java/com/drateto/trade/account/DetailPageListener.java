/*
 * On click, sends the page name fixed at construction through the detail page's
 * sendDefaultCommand, with null and true as the other arguments.
 */
package com.drateto.trade.account;

import android.view.View;

class DetailPageListener implements View.OnClickListener {
    final AccountsDetail detail;
    private final String page;

    DetailPageListener(AccountsDetail detail, String page) {
        this.detail = detail;
        this.page = page;
    }

    @Override
    public void onClick(View v) {
        this.detail.sendDefaultCommand(this.page, null, true);
    }
}
