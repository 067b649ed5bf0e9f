/*
 * On click, builds a TradeInfo for account params[0] with an empty amount and the all-amount flag.
 * It adds the trimmed password and, when params has a fifth entry, the currency from params[4],
 * then passes the trade to showWithdrawConfirm.
 */
package com.drateto.securities.accounts;

import android.view.View;
import android.widget.EditText;

import com.drateto.securities.object.TradeInfo;

class SubmitViewListener implements View.OnClickListener {
    String[] params;
    EditText input;

    final AccountDialogs owner;

    SubmitViewListener(AccountDialogs accountDialogs, String[] params, EditText passwordText) {
        this.owner = accountDialogs;
        this.params = params;
        this.input = passwordText;
    }

    @Override
    public void onClick(View view) {
        TradeInfo tradeInfo;
        tradeInfo = new TradeInfo();
        tradeInfo.setAccount(params[0]);
        tradeInfo.setAmount("");
        tradeInfo.setAllAmountFlag("Y");
        // A null field means no password is set on the trade.
        if (input != null)
            tradeInfo.setTradePassword(input.getText().toString().trim());

        if (params.length > 4)
            tradeInfo.setCurrency(params[4]);

        this.owner.showWithdrawConfirm(tradeInfo);
    }
}
