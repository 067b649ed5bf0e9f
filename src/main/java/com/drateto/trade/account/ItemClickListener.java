/*
 * When clicked, opens the account row at the position fixed at construction. It first checks that
 * a network is available and that the owner's list is not empty.
 */
package com.drateto.trade.account;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.drateto.securities.utility.SecurityUtil;

class ItemClickListener implements View.OnClickListener {
    final AccountListAdapter adapter;
    private final int position;

    ItemClickListener(AccountListAdapter _adapter, int pos) {
        this.adapter = _adapter;
        this.position = pos;
    }

    @Override
    public void onClick(View v) {
        // With no network, it only shows a fixed long toast and opens nothing. An empty list also
        // opens nothing.
        if (!SecurityUtil.isNetworkAvailable((Context) this.adapter.owner.activity)) {
            Toast.makeText(this.adapter.owner.activity,
                    "無可用網路或交易主機連線異常，暫時無法使用帳務功能。",
                    Toast.LENGTH_LONG).show();
        } else if (this.adapter.owner.checkListNotEmpty()) {
            this.adapter.openAccount(this.position);
        }
    }
}
