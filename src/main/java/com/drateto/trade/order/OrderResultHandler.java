/*
 * Turns a SwappableOptionData result delivered in message 1 into the fragment's lastCode, shows
 * its details, and then asks refreshHandler to query that code.
 */
package com.drateto.trade.order;

import android.os.Handler;
import android.os.Message;

import com.drateto.trade.setup.TradeUtility;

class OrderResultHandler extends Handler {
    final StopOrderFragment owner;

    OrderResultHandler(StopOrderFragment baseOrderFragment) {
        this.owner = baseOrderFragment;
    }

    public void handleMessage(Message message) {
        // Only what == 1 is handled, and in that case obj must be a SwappableOptionData or the
        // cast throws.
        if (message.what == 1) {
            SwappableOptionData swappableOptionData = (SwappableOptionData) message.obj;
            this.owner.showDetail(swappableOptionData);
            String productCode = this.owner.productCode;
            if (swappableOptionData.primary.indexOf("") > 0 && swappableOptionData.primary.length() == 8) {
                productCode = this.owner.productCode.replace("", swappableOptionData.primary.substring(7, 8));
            }
            String rangeHigh = swappableOptionData.rangeHigh;
            // lastCode joins the product code, rangeHigh, the monthName of primary characters 4 to
            // 5 and the yearSuffix of characters 0 to 3. Because of these substring calls, primary
            // needs at least six characters.
            this.owner.lastCode = productCode + rangeHigh + TradeUtility.monthName(swappableOptionData.primary.substring(4, 6), swappableOptionData.secondaryEnabled) + this.owner.tradeUtility.yearSuffix(swappableOptionData.primary.substring(0, 4));
            // Message 6 then runs queryStock on lastCode, adding the '*' prefix when the fragment
            // is starred.
            this.owner.refreshHandler.sendEmptyMessage(6);
        }
    }
}
