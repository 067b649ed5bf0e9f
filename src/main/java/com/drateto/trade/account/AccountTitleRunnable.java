/*
 * Sets the detail page's title view to a fixed prefix plus the account title. The text is fitted
 * to the full screen width at a 16dp-scaled size, and as a Runnable this work can be posted.
 */
package com.drateto.trade.account;

import com.drateto.variable.utility.DimensionTextUtility;

class AccountTitleRunnable implements Runnable {
    final AccountsDetail detail;

    AccountTitleRunnable(AccountsDetail detail) {
        this.detail = detail;
    }

    @Override
    public void run() {
        DimensionTextUtility.setFittedText2(
                this.detail.titleView, "\u5e33\u865f\uff1a" + this.detail.accountTitle,
                (int) DimensionTextUtility.getScreenWidth(this.detail.activity),
                DimensionTextUtility.scaleDp(this.detail.activity, 16)
        );
    }
}
