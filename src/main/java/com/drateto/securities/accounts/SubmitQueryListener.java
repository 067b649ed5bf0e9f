/*
 * On click, builds a TradeInfo for account params[0] with an empty amount, the all-amount flag and
 * the whole params array. It adds the trimmed password when a field exists and passes the trade to
 * showWithdrawConfirm.
 */
package com.drateto.securities.accounts;

import android.view.View;
import android.widget.EditText;

import com.drateto.securities.object.TradeInfo;

class SubmitQueryListener implements View.OnClickListener {
    String[] params;
    EditText input;

    final AccountDialogs owner;

    SubmitQueryListener(AccountDialogs accountDialogs, String[] params, EditText passwordText) {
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
        // The full array is attached here instead of only a currency entry, so every row value
        // travels with the trade.
        tradeInfo.setParams(params);

        if (input != null)
            tradeInfo.setTradePassword(input.getText().toString().trim());

        this.owner.showWithdrawConfirm(tradeInfo);
    }
}
