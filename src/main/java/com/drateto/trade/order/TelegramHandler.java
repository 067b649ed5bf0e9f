package com.drateto.trade.order;

import android.os.Handler;
import android.os.Message;

import com.drateto.trade.setup.TradeUtility;

/** Builds the order symbol codes from the selected option data and triggers a refresh. */
class TelegramHandler extends Handler {
    final OptionOrderFragment4 owner;

    TelegramHandler(final OptionOrderFragment4 owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(final Message message) {
        // Only what == 1 is handled, and its obj must be a SwappableOptionData. Other messages are
        // ignored.
        if (message.what == 1) {
            final SwappableOptionData swappableOptionData = (SwappableOptionData) message.obj;
            owner.updateQuote(swappableOptionData);
            String code = owner.productCode;
            // For an 8-character code with a W after index 0, every "O" in the product code
            // becomes the code's last character. For example, "TXO" with "202405W4" gives "TX4".
            if (swappableOptionData.primary.indexOf("W") > 0
                    && swappableOptionData.primary.length() == 8) {
                code = owner.productCode.replace("O", swappableOptionData.primary.substring(7, 8));
            }
            // primary needs at least 6 characters: chars 4-5 go to monthName and chars 0-3 go to
            // yearSuffix.
            owner.orderSymbolCode = code
                    + swappableOptionData.rangeHigh
                    + TradeUtility.monthName(swappableOptionData.primary
                    .substring(4, 6), swappableOptionData
                    .secondaryEnabled)
                    + owner.tradeUtility
                    .yearSuffix(swappableOptionData.primary
                            .substring(0, 4));
            owner.uiHandler.sendEmptyMessage(1);
            // The second leg uses the same rule with secondary, altHigh and altFlag, and is built
            // only for spread orders.
            if (owner.isSpread) {
                owner.orderNote = swappableOptionData.hint;
                String symbolCode = owner.productCode;
                if (swappableOptionData.secondary.indexOf("W") > 0
                        && swappableOptionData.secondary.length() == 8) {
                    symbolCode = owner.productCode.replace("O",
                            swappableOptionData.secondary.substring(7, 8));
                }
                owner.orderSymbolCode2 = symbolCode
                        + swappableOptionData.altHigh
                        + TradeUtility.monthName(swappableOptionData.secondary
                        .substring(4, 6), swappableOptionData
                        .altFlag)
                        + owner.tradeUtility
                        .yearSuffix(swappableOptionData.secondary
                                .substring(0, 4));
            }
        }
    }
}
