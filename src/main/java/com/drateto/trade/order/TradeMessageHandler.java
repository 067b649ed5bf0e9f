/*
 * Handles message 1, which carries option data. It shows the data, builds pendingTelegramKey from
 * it and posts code 6 to uiHandler.
 */
package com.drateto.trade.order;

import android.os.Handler;
import android.os.Message;

import com.drateto.trade.setup.TradeUtility;

class TradeMessageHandler extends Handler {
    final FoStopOrderPage owner;

    TradeMessageHandler(FoStopOrderPage owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what != 1) {
            return;
        }

        SwappableOptionData rows = (SwappableOptionData) msg.obj;
        this.owner.showDetail(rows);

        String code = this.owner.productCode;
        // If primary is 8 characters long with a "W" after its first character, every "O" in the
        // product code is replaced by primary's last character. For example, "TXO" with "202405W2"
        // gives "TX2".
        if (rows.primary.indexOf("W") > 0 && rows.primary.length() == 8) {
            String sN = rows.primary.substring(7, 8);
            code = this.owner.productCode.replace("O", sN);
        }

        // The key is the code, then rangeHigh, then monthName of characters 4–5, then yearSuffix
        // of the first four characters.
        this.owner.pendingTelegramKey = code
                + rows.rangeHigh
                + TradeUtility.monthName(rows.primary.substring(4, 6), rows.secondaryEnabled)
                + this.owner.tradeUtility.yearSuffix(rows.primary.substring(0, 4));

        this.owner.uiHandler.sendEmptyMessage(6);
    }
}
