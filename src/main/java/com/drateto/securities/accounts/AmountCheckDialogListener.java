package com.drateto.securities.accounts;

import android.content.DialogInterface;
import android.widget.EditText;

import com.drateto.securities.object.TradeInfo;
import com.drateto.securities.utility.TPParameters;

class AmountCheckDialogListener implements DialogInterface.OnClickListener {
    EditText pwdInput;
    EditText amountInput;
    String[] params;

    final AccountDialogs f;

    AmountCheckDialogListener(AccountDialogs accountDialogs, EditText oldPassword, EditText amountInput, String[] params) {
        this.f = accountDialogs;
        this.pwdInput = oldPassword;
        this.amountInput = amountInput;
        this.params = params;
    }

    @Override
    public void onClick(DialogInterface dialog, int i) {
        TradeInfo tradeInfo;
        // A password is required only when futures password mode is non-zero.
        if (TPParameters.getInstance().getTPwd() != 0 && pwdInput.getText().length() <= 0) {
            f.handler.sendMessage(f.handler.obtainMessage(2, f.accInfo.getMessage("FO_OMPWD_W")));
            return;
        }
        try {
        if (amountInput.getText().length() <= 0) {
            f.handler.sendMessage(f.handler.obtainMessage(2, f.accInfo.getMessage("FO_EMPTY_DO")));
        } else if (Double.valueOf(amountInput.getText().toString())
                .doubleValue() > Double.valueOf(this.params[1].replace(",", "")).doubleValue()) {
            // The message key here is literal Chinese text, not a code.
            f.handler.sendMessage(f.handler.obtainMessage(2, f.accInfo.getMessage("出金委託金額不可大於可出金金額")));
        } else {
            tradeInfo = new TradeInfo();
            tradeInfo.setAccount(params[0]);
            tradeInfo.setAmount(amountInput.getText().toString());
            if (pwdInput != null)
                tradeInfo.setTradePassword(pwdInput.getText().toString().trim());

            // Only these four brokers get params as raw data.
            if (f.brokerCode.equals("TCS")
                    || f.brokerCode.equals("HNS")
                    || f.brokerCode.equals("SKIS")
                    || f.brokerCode.equals("DCN"))
                tradeInfo.setParams(params);

            this.f.showWithdrawConfirm(tradeInfo);
        }
        } catch (NumberFormatException e) {
            f.handler.sendMessage(f.handler.obtainMessage(2, f.accInfo.getMessage("FO_EMPTY_DO")));
        }
    }
}
