/*
 * Checks an amount dialog on click. If the password and amount are present, it passes a TradeInfo
 * built from params to showWithdrawConfirmPlain; a failed check posts a what=2 message instead.
 */
package com.drateto.securities.accounts;

import android.content.DialogInterface;
import android.widget.EditText;

import com.drateto.securities.object.TradeInfo;

class OrderAmountDialogListener implements DialogInterface.OnClickListener {
    String[] params;
    EditText pwdInput;
    EditText amountInput;

    final AccountDialogs owner;

    OrderAmountDialogListener(AccountDialogs accountDialogs, String[] params, EditText oldPassword, EditText amountInput) {
        this.owner = accountDialogs;
        this.params = params;
        this.pwdInput = oldPassword;
        this.amountInput = amountInput;
    }

    @Override
    public void onClick(DialogInterface dialog, int i) {
        // When params[4] is "Y", the password is required. params[4] is read on every click, so
        // params needs at least five entries, and because the password is checked first, a click
        // reports at most one problem.
        if (this.params[4].equals("Y") && this.pwdInput.getText().length() <= 0) {
            owner.handler.sendMessage(owner.handler.obtainMessage(2, owner.accInfo.getMessage("FO_OMPWD_W")));
        } else if (this.amountInput.getText().length() <= 0) {
            owner.handler.sendMessage(owner.handler.obtainMessage(2, owner.accInfo.getMessage("FO_EMPTY_DO")));
        } else {
            TradeInfo tradeInfo = new TradeInfo();
            tradeInfo.setAccount(params[0]); //帳號
            tradeInfo.setTradeType(params[1]);
            // Currency is taken only when a sixth entry exists.
            if (params.length > 5)
                tradeInfo.setCurrency(params[5]);

            tradeInfo.setAmount(amountInput.getText().toString());

            if (this.pwdInput != null)
                tradeInfo.setTradePassword(pwdInput.getText().toString().trim());

            this.owner.showWithdrawConfirmPlain(tradeInfo);
        }
    }
}
