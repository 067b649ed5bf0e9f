/*
 * Builds an all-amount TradeInfo from a row's params and the optional password field, and passes
 * it to showWithdrawConfirmPlain on click. params needs at least six entries because params[5] is
 * read.
 */
package com.drateto.securities.accounts;

import android.view.View;
import android.widget.EditText;

import com.drateto.securities.object.TradeInfo;

class BalanceQueryListener implements View.OnClickListener {
    String[] params;
    EditText input;

    final AccountDialogs owner;

    BalanceQueryListener(AccountDialogs accountDialogs, String[] params, EditText passwordText) {
        this.owner = accountDialogs;
        this.params = params;
        this.input = passwordText;
    }

    @Override
    public void onClick(View view) {
        TradeInfo tradeInfo;
        tradeInfo = new TradeInfo();
        tradeInfo.setAccount(params[0]); // 帳號
        // The amount is a fixed literal, not user input, and is paired with the all-amount flag
        // below.
        tradeInfo.setAmount("99999999999999");
        tradeInfo.setAllAmountFlag("Y");
        tradeInfo.setCurrency(params[5]); // 幣別
        tradeInfo.setTradeType(params[1]); // 交易別
        if (input != null)
            tradeInfo.setTradePassword(input.getText().toString().trim());

        this.owner.showWithdrawConfirmPlain(tradeInfo);
    }
}
