/*
 * On click, builds an all-amount TradeInfo with an empty amount for account params[0]. It adds the
 * trimmed password when a field exists and the currency from params[4] when present, then passes
 * the trade to showWithdrawConfirm2.
 */
package com.drateto.securities.accounts;

import android.view.View;
import android.widget.EditText;

import com.drateto.securities.object.TradeInfo;

class RefreshClickListener implements View.OnClickListener {
    String[] params;
    EditText input;

    final AccountDialogs owner;

    RefreshClickListener(AccountDialogs accountDialogs, String[] params, EditText passwordText) {
        this.owner = accountDialogs;
        this.params = params;
        this.input = passwordText;
    }

    @Override
    public void onClick(View view) {
        TradeInfo tradeInfo = new TradeInfo();

        tradeInfo.setAccount(params[0]);
        // The account is also written directly to the queryAccount field, in addition to
        // setAccount.
        tradeInfo.queryAccount = params[0];
        tradeInfo.setAmount("");
        tradeInfo.setAllAmountFlag("Y");

        if (input != null)
            tradeInfo.setTradePassword(input.getText().toString().trim());

        if (this.params.length > 4)
            tradeInfo.setCurrency(params[4]);

        this.owner.showWithdrawConfirm2(tradeInfo);
    }
}
