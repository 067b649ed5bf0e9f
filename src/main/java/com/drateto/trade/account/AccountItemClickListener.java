/*
 * Handles a tap on one account row. It checks for a network first, then asks the fragment whether
 * the list for the adapter's key has entries, and opens the tab entry at the tapped position only
 * when both checks pass.
 */
package com.drateto.trade.account;

import android.view.View;
import android.widget.Toast;

import com.drateto.securities.utility.SecurityUtil;

class AccountItemClickListener implements View.OnClickListener {
    final int position;
    final AccountListAdapter2 owner;

    AccountItemClickListener(AccountListAdapter2 accountListAdapter2, int position) {
        this.owner = accountListAdapter2;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // With no network, the tap only shows a long toast saying account functions are
        // unavailable because there is no network or the trade host connection failed.
        if (SecurityUtil.isNetworkAvailable(this.owner.owner.activity)) {
            if (this.owner.owner.checkAccountListNotEmpty(this.owner.key)) {
                this.owner.owner.openTabEntry(this.position, this.owner.key);
                return;
            }
            return;
        }
        Toast.makeText(this.owner.owner.activity, "無可用網路或交易主機連線異常，暫時無法使用帳務功能。", Toast.LENGTH_LONG).show();
    }
}
