/*
 * Runs FuturesOptionsStopOrder's work for each message code on the thread of the handler's looper.
 * Codes 0, 1, 4, 5 and 6 first show the DATA_LOAD text and then start a price query, a stock
 * query, a product subscription or an option query. The other listed codes refresh price labels,
 * refresh after a price, set the order side, reset the form, or validate and submit.
 */
package com.drateto.trade.order;

import android.os.Handler;
import android.os.Message;

class MessageHandler2 extends Handler {
    final FuturesOptionsStopOrder owner;

    MessageHandler2(FuturesOptionsStopOrder outer) {
        owner = outer;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Cases 1 and 6 build a symbol and query it. With selectedCode "AB", contract code "12"
        // and fullMarket set, case 1 sends "*AB12".
        switch (msg.what) {
            case 0:
                owner.showStatus(owner.accInfo.getMessage("DATA_LOAD"));
                owner.sendPriceQuery();
                break;
            case 1: {
                owner.showStatus(owner.accInfo.getMessage("DATA_LOAD"));
                // Symbol is selectedCode plus the current contract code, with "*" in front when
                // fullMarket is set.
                String symbol = owner.selectedCode + owner.currentOrder.code;
                if (owner.fullMarket) {
                    symbol = "*" + symbol;
                }
                owner.queryStock(symbol);
                break;
            }
            case 2:
                owner.updatePriceLabels();
                break;
            case 3:
                owner.refreshAfterPrice();
                break;
            case 4:
                owner.showStatus(owner.accInfo.getMessage("DATA_LOAD"));
                owner.sendProductSubscribe();
                break;
            case 5:
                owner.showStatus(owner.accInfo.getMessage("DATA_LOAD"));
                owner.sendOptionQuery();
                break;
            case 6: {
                owner.showStatus(owner.accInfo.getMessage("DATA_LOAD"));
                // Case 6 applies the same star prefix to productCode alone, so productCode must
                // already be set when 6 is sent.
                String symbol = owner.productCode;
                if (owner.fullMarket) {
                    symbol = "*" + symbol;
                }
                owner.queryStock(symbol);
                break;
            }
            case 7:
                owner.setOrderSide(owner.productCode);
                break;
            case 9:
                // Case 9 clears the flags, then the item label, then the rest of the form through
                // resetForm.
                owner.resetFlags();
                owner.itemTextView.setText("");
                owner.resetForm();
                break;
            case 10:
                owner.validateAndSubmit();
                break;
            // Code 8 and any other unlisted code do nothing.
            default:
                break;
        }
    }
}
