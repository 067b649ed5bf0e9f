/*
 * Turns a selected option contract, carried as SwappableOptionData in message 1, into leg codes on
 * the fragment. It hands the data to the fragment and builds leg1Code from productCode, rangeHigh,
 * the month name and the year suffix. It then signals messageHandler2 with 1. In multi-leg mode it
 * also copies accountNo from hint and builds leg2Code the same way from the secondary fields.
 */
package com.drateto.trade.order;

import android.os.Handler;
import android.os.Message;

import com.drateto.trade.setup.TradeUtility;

class ContractInfoHandler extends Handler {
    final OptionOrderFragment5 owner;
    ContractInfoHandler(OptionOrderFragment5 owner) { this.owner = owner; }

    @Override
    public void handleMessage(Message msg) {
        // Any other message code is ignored.
        if (msg.what == 1) {
            SwappableOptionData data = (SwappableOptionData) msg.obj;
            OptionOrderFragment5.access$4500(owner, data);
            String code = owner.productCode;
            // weekly contracts put their week character in place of the "O"
            if (data.primary.indexOf("W") > 0 && data.primary.length() == 8) {
                // String.replace swaps every "O" in productCode for the last character of primary,
                // not just the first one.
                code = owner.productCode.replace("O", data.primary.substring(7, 8));
            }
            // primary is read as year in characters 0-3 and month in characters 4-5. For
            // "202406W2" this gives yearSuffix("2024") and monthName("06", secondaryEnabled).
            owner.leg1Code = code + data.rangeHigh + TradeUtility.monthName(data.primary.substring(4, 6), data.secondaryEnabled) + owner.tradeUtility.yearSuffix(data.primary.substring(0, 4));
            owner.messageHandler2.sendEmptyMessage(1);
            // The second leg is derived only in multi-leg mode. Otherwise leg2Code and accountNo
            // keep their previous values.
            if (owner.multiLeg) {
                owner.accountNo = data.hint;
                String code2 = owner.productCode;
                if (data.secondary.indexOf("W") > 0 && data.secondary.length() == 8) {
                    code2 = owner.productCode.replace("O", data.secondary.substring(7, 8));
                }
                owner.leg2Code = code2 + data.altHigh + TradeUtility.monthName(data.secondary.substring(4, 6), data.altFlag) + owner.tradeUtility.yearSuffix(data.secondary.substring(0, 4));
            }
        }
    }
}
