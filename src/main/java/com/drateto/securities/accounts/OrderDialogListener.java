/*
 * Checks an amount dialog on click and passes a TradeInfo to showWithdrawConfirm. An empty
 * required password or an empty amount posts a what=2 message and stops.
 */
package com.drateto.securities.accounts;

import android.content.DialogInterface;
import android.widget.EditText;

import com.drateto.securities.object.TradeInfo;
import com.drateto.securities.utility.TPParameters;

class OrderDialogListener implements DialogInterface.OnClickListener {
    String[] params;
    EditText pwdInput;
    EditText amountInput;

    final AccountDialogs owner;

    OrderDialogListener(AccountDialogs accountDialogs, String[] params, EditText pwdInput, EditText amountInput) {
        this.owner = accountDialogs;
        this.params = params;
        this.pwdInput = pwdInput;
        this.amountInput = amountInput;
    }

    @Override
    public void onClick(DialogInterface dialog, int i) {
        // Here params[3] = "Y" makes the password required, so params needs four entries. The
        // amount text is passed on as typed, without a numeric parse.
        if (this.params[3].equals("Y") && this.pwdInput.getText().length() <= 0) {
            owner.handler.sendMessage(owner.handler.obtainMessage(2, owner.accInfo.getMessage("FO_OMPWD_W")));
        } else if (this.amountInput.getText().length() <= 0) {
            owner.handler.sendMessage(owner.handler.obtainMessage(2, owner.accInfo.getMessage("FO_EMPTY_DO")));
        } else {
            TradeInfo tradeInfo = new TradeInfo();
            tradeInfo.setAccount(params[0]);
            tradeInfo.setAmount(this.amountInput.getText().toString());
            if (this.pwdInput != null) {
                tradeInfo.setTradePassword(this.pwdInput.getText().toString().trim());
            }
            // The raw params array is always attached for TCS, SKIS and DCN, and for other brokers
            // only when TPParameters has no getRawDo() template. For example, an unlisted broker
            // that has a template gets no params.
            if (this.owner.brokerCode.equals("TCS") || this.owner.brokerCode.equals("SKIS") || this.owner.brokerCode.equals("DCN")) {
                tradeInfo.setParams(this.params);
            } else if (TPParameters.getInstance().getRawDo() == null) {
                tradeInfo.setParams(this.params);
            }

            // params[4], when present, is the currency.
            if (this.params.length > 4)
                tradeInfo.setCurrency(params[4]);

            this.owner.showWithdrawConfirm(tradeInfo);
        }
    }
}
