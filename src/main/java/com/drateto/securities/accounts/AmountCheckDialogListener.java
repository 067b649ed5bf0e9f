/*
 * Checks a withdrawal form when its dialog button is pressed. If the checks pass, it hands a
 * filled TradeInfo to the owning AccountDialogs for confirmation. Each failed check posts a what=2
 * message on owner.handler, with text from accInfo.getMessage, and stops.
 */
package com.drateto.securities.accounts;

import android.content.DialogInterface;
import android.widget.EditText;

import com.drateto.securities.object.TradeInfo;
import com.drateto.securities.utility.TPParameters;

class AmountCheckDialogListener implements DialogInterface.OnClickListener {
    EditText pwdInput;
    EditText amountInput;
    String[] params;

    final AccountDialogs owner;

    AmountCheckDialogListener(AccountDialogs accountDialogs, EditText oldPassword, EditText amountInput, String[] params) {
        this.owner = accountDialogs;
        this.pwdInput = oldPassword;
        this.amountInput = amountInput;
        this.params = params;
    }

    @Override
    public void onClick(DialogInterface dialog, int i) {
        TradeInfo tradeInfo;
        // The password is only required when TPParameters reports a nonzero getTPwd(), and it is
        // checked before the amount.
        if (TPParameters.getInstance().getTPwd() != 0 && pwdInput.getText().length() <= 0) {
            owner.handler.sendMessage(owner.handler.obtainMessage(2, owner.accInfo.getMessage("FO_OMPWD_W")));
            return;
        }
        try {
        if (amountInput.getText().length() <= 0) {
            owner.handler.sendMessage(owner.handler.obtainMessage(2, owner.accInfo.getMessage("FO_EMPTY_DO")));
        } else if (Double.valueOf(amountInput.getText().toString())
                .doubleValue() > Double.valueOf(this.params[1].replace(",", "")).doubleValue()) {
            // Reached when the typed amount exceeds params[1] with its commas removed: params[1]
            // "12,500" gives 12500.0, so "13000" lands here and "12500" does not.
            owner.handler.sendMessage(owner.handler.obtainMessage(2, owner.accInfo.getMessage("出金委託金額不可大於可出金金額")));
        } else {
            tradeInfo = new TradeInfo();
            tradeInfo.setAccount(params[0]);
            tradeInfo.setAmount(amountInput.getText().toString());
            if (pwdInput != null)
                tradeInfo.setTradePassword(pwdInput.getText().toString().trim());

            // Only these four broker codes get the raw params array attached.
            if (owner.brokerCode.equals("TCS")
                    || owner.brokerCode.equals("HNS")
                    || owner.brokerCode.equals("SKIS")
                    || owner.brokerCode.equals("DCN"))
                tradeInfo.setParams(params);

            this.owner.showWithdrawConfirm(tradeInfo);
        }
        } catch (NumberFormatException e) {
            // A non-numeric amount or params[1], such as "abc", ends here and reports the same
            // message as an empty amount.
            owner.handler.sendMessage(owner.handler.obtainMessage(2, owner.accInfo.getMessage("FO_EMPTY_DO")));
        }
    }
}
