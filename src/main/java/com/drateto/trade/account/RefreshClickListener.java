/*
 * Refresh click handler. It stops the refresh timer when pop messages are active, marks the page
 * for reload from page index 0, and posts message 3 to the detail's handler.
 */
package com.drateto.trade.account;

import android.view.View;

class RefreshClickListener implements View.OnClickListener {
    final AccountsDetail detail;

    RefreshClickListener(AccountsDetail detail) {
        this.detail = detail;
    }

    @Override
    public void onClick(View view) {
        if (detail.accInfo.isActivePopMsg()) {
            detail.stopRefreshTimer();
        }

        detail.needsReload = true;// 這題要重新載入資料
        // Resetting the page index makes the reload start from the first page.
        detail.pageIndex = 0;
        detail.handler.sendEmptyMessage(3);
    }
}
