/*
 * Validates the order-password dialog. When the required inputs are present, it builds a new
 * TradeInfo from params and the typed amount and passes it to host.showWithdrawConfirm; a missing
 * input instead posts a what=2 message and builds nothing.
 */
package com.drateto.securities.accounts;

import android.content.DialogInterface;
import android.widget.EditText;

import com.drateto.securities.object.TradeInfo;
import com.drateto.securities.utility.TPParameters;

class OrderPasswordClickListener implements DialogInterface.OnClickListener {
    final String[] params;
    final AccountDialogs host;
    final EditText orderPwdField;
    final EditText primaryField;

    OrderPasswordClickListener(final AccountDialogs host,
                               final String[] params, final EditText orderPwdField, final EditText primaryField) {
        this.host = host;
        this.params = params;
        this.orderPwdField = orderPwdField;
        this.primaryField = primaryField;
    }
    
    @Override
    public void onClick(final DialogInterface dialogInterface, final int which) {
        // params[3] equal to "Y" makes the order password mandatory, so params needs at least four
        // entries; the amount field is checked only after that.
        if (this.params[3].equals("Y") && this.orderPwdField.getText().length() <= 0) {
            this.host.handler.sendMessage(this.host.handler.obtainMessage(2, this.host.accInfo.getMessage("FO_OMPWD_W")));
        }
        else if (this.primaryField.getText().length() <= 0) {
            this.host.handler.sendMessage(this.host.handler.obtainMessage(2, this.host.accInfo.getMessage("FO_EMPTY_DO")));
        }
        else {
            final TradeInfo tradeInfo = new TradeInfo();
            tradeInfo.setStockId(this.params[0]);
            tradeInfo.setAmount(this.primaryField.getText().toString());
            if (this.orderPwdField != null) {
                tradeInfo.setTradePassword(this.orderPwdField.getText().toString().trim());
            }
            // params are attached for TCS, SKIS and DCN always, and for other brokers only without
            // a getRawDo template; these are the cases in which FuturesOptionsConfirmListener
            // reads getParams().
            if (this.host.brokerCode.equals("TCS") || this.host.brokerCode.equals("SKIS") || this.host.brokerCode.equals("DCN")) {
                tradeInfo.setParams(this.params);
            }
            else if (TPParameters.getInstance().getRawDo() == null) {
                tradeInfo.setParams(this.params);
            }
            if (this.params.length > 4) {
                tradeInfo.setMark(this.params[4]);
            }
            this.host.showWithdrawConfirm(tradeInfo);
        }
    }
}
