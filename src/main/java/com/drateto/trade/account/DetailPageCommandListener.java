/*
 * On click, sends the detail page's PageCommand through sendDefaultCommand with null and true. The
 * command is read from jsonData at click time, so it reflects later data changes.
 */
package com.drateto.trade.account;

import android.view.View;

@SuppressWarnings("ALL")
class DetailPageCommandListener implements View.OnClickListener {
    final AccountsDetail detail;

    DetailPageCommandListener(AccountsDetail detail) {
        this.detail = detail;
    }

    @Override
    public void onClick(View v) {
        this.detail.sendDefaultCommand(this.detail.jsonData.PageCommand,
                null, true);
    }
}
