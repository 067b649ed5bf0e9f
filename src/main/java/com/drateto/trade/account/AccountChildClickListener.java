/*
 * Handles a tap on one account-page row: if the network check fails it shows a long toast with a
 * fixed message and stops; otherwise it asks the fragment to check the adapter's group key and
 * loads that row's detail only if the check passes.
 */
package com.drateto.trade.account;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.drateto.securities.utility.SecurityUtil;

class AccountChildClickListener implements View.OnClickListener {
    final AccountExpandableAdapter adapter;
    /**
     * The adapter attaches a new listener each time it binds an account row, so this stays matched
     * to the row shown.
     */
    final int childPosition;

    AccountChildClickListener(AccountExpandableAdapter accountExpandableAdapter, int childPosition) {
        this.adapter = accountExpandableAdapter;
        this.childPosition = childPosition;
    }

    @Override
    public void onClick(View v) {
        if (!SecurityUtil.isNetworkAvailable((Context) this.adapter.fragment.activity)) {
            Toast.makeText(this.adapter.fragment.activity, "無可用網路或交易主機連線異常，暫時無法使用帳務功能。", Toast.LENGTH_LONG).show();
        } else if (this.adapter.fragment.checkAccountList(this.adapter.groupKey)) {
            this.adapter.fragment.loadDetail(this.childPosition, this.adapter.groupKey);
        }
    }
}
