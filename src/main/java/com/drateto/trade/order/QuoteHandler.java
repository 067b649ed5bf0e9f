/*
 * Turns a quote message into a product code. For message 1 it shows the SwappableOptionData,
 * builds owner.productCode from selectedCode, quote.rangeHigh, a month name and a year suffix,
 * then sends 6 to mainHandler. Other codes are ignored.
 */
package com.drateto.trade.order;

import android.os.Handler;
import android.os.Message;

import com.drateto.trade.setup.TradeUtility;

class QuoteHandler extends Handler {
    final FuturesOptionsStopOrder owner;

    QuoteHandler(FuturesOptionsStopOrder outer) {
        owner = outer;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1) {
            SwappableOptionData quote = (SwappableOptionData) msg.obj;
            owner.showOptionInfo(quote);
            String suffix = owner.selectedCode;
            // Weekly contracts carry their week marker in the last character
            if (quote.primary.indexOf("W") > 0 && quote.primary.length() == 8) {
                // String.replace swaps every "O" in selectedCode, not just the first.
                suffix = owner.selectedCode.replace("O", quote.primary.substring(7, 8));
            }
            // Characters 0–3 of primary feed yearSuffix, and characters 4–5 feed monthName
            // together with secondaryEnabled, so primary needs at least 6 characters.
            owner.productCode = suffix + quote.rangeHigh
                    + TradeUtility.monthName(quote.primary.substring(4, 6), quote.secondaryEnabled)
                    + owner.tradeUtility.yearSuffix(quote.primary.substring(0, 4));
            owner.mainHandler.sendEmptyMessage(6);
        }
    }
}
