/*
 * Handles the detail page's back button. When both a presenter and a header view exist, it goes
 * back within the page; otherwise it pops the back stack or exits.
 */
package com.drateto.trade.account;

import android.view.View;

@SuppressWarnings("ALL")
class DetailButtonClickListener implements View.OnClickListener {
    final AccountsDetail detail;

    DetailButtonClickListener(AccountsDetail parent) {
        this.detail = parent;
    }

    @Override
    public void onClick(View v) {
        if (this.detail.accountPresenter != null && this.detail.headerView != null) {
            this.detail.goBack();
        } else {
            this.detail.popBackOrExit();
        }
    }
}
