/*
 * Handler on OptionOrderFragment that takes a SwappableOptionData from message.obj and caches its
 * dates. It builds optionId from productCode, the rangeHigh strike, and a month name and year
 * suffix taken from primary. It then posts code 9 to uiHandler and clears the price input.
 */
package com.drateto.trade.order;

import android.os.Handler;
import android.os.Message;

import com.drateto.trade.setup.TradeUtility;

class QuoteReplyHandler extends Handler {
    /**
     * Builds the option id from the received schedule data and asks for
     * its price.
     */
    final OptionOrderFragment owner;

    QuoteReplyHandler(OptionOrderFragment fragment) {
        super();
        this.owner = fragment;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        // obj must be a SwappableOptionData with a non-null primary, otherwise the cast or the
        // calls on primary throw.
        SwappableOptionData schedule = (SwappableOptionData) message.obj;
        this.owner.cacheScheduleDates(schedule);
        String baseCode = this.owner.productCode;
        if (schedule.primary.contains("")) {
            baseCode = this.owner.productCode.replace("", schedule.primary.substring(schedule.primary.length() - 1, schedule.primary.length()));
        }
        String strike = schedule.rangeHigh;
        // primary is read as characters 0 to 3 for the year and 4 to 5 for the month, so it needs
        // at least six characters.
        this.owner.optionId = (baseCode + strike + TradeUtility.monthName(schedule.primary.substring(4, 6), schedule.secondaryEnabled)) + this.owner.tradeUtility.yearSuffix(schedule.primary.substring(0, 4));
        String productCode = baseCode + schedule.rangeHigh;
        String productCode2 = productCode + TradeUtility.monthName(schedule.primary.substring(4, 6), schedule.secondaryEnabled);
        productCode2 = (productCode2 + this.owner.tradeUtility.yearSuffix(schedule.primary.substring(0, 4))) + "";
        this.owner.optionId = productCode2;
        this.owner.uiHandler.sendEmptyMessage(9);
        this.owner.priceInput.setText("");
    }
}
