/*
 * Handles the option data chosen in the popup that is given this handler. It shows the data,
 * builds optionId from it, then posts code 10 so the message handler requests that id's quote.
 */
package com.drateto.trade.order;

import android.os.Handler;
import android.os.Message;

class ResultHandler extends Handler {

    final EoOrderFragment fragment;

    ResultHandler(EoOrderFragment eoOrderFragment) {
        fragment = eoOrderFragment;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        // message.obj must be a SwappableOptionData. Its primary needs at least six characters:
        // the first four go to yearSuffix and the next two to monthName.
        SwappableOptionData optionData = (SwappableOptionData) message.obj;

        fragment.showOptionData(optionData);

        String prefix = fragment.itemCodeBase;
        // For codes containing "W", every "O" in the item code is replaced by the last character of
        // primary.
        if (optionData.primary.contains("W")) {
            // For example, itemCodeBase "TXO" with a primary ending in "2" gives the prefix "TX2".
            prefix = fragment.itemCodeBase.replace("O", optionData.primary.substring(optionData.primary.length() - 1, optionData.primary.length()));
        }
        fragment.optionId = prefix + optionData.rangeHigh + fragment.tradeUtility.monthName(optionData.primary.substring(4, 6), optionData.secondaryEnabled) + fragment.tradeUtility.yearSuffix(optionData.primary.substring(0, 4));
        // The stored id is the prefix, then rangeHigh, the month part and the year part, ending
        // with ".IO".
        fragment.optionId = prefix + optionData.rangeHigh + fragment.tradeUtility.monthName(optionData.primary.substring(4, 6), optionData.secondaryEnabled) + fragment.tradeUtility.yearSuffix(optionData.primary.substring(0, 4)) + ".IO";
        // Sent only after optionId holds its final value.
        fragment.messageHandler.sendEmptyMessage(10);
    }
}
