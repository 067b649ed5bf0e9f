/*
 * Runs fragment work for message codes 3 to 10 and ignores any other code. It runs each code
 * without the detached check that the action handler makes. Codes 5 and 10 both request a price
 * quote: code 5 for the current item code, and code 10 for the option id that the result handler
 * builds.
 */
package com.drateto.trade.order;

import android.os.Handler;
import android.os.Message;

/**
 * Routes incoming update messages to the matching fragment methods.
 */
class MessageHandler extends Handler {

    final EoOrderFragment fragment;

    MessageHandler(EoOrderFragment eoOrderFragment) {
        fragment = eoOrderFragment;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        switch (message.what) {
            case 3:
                fragment.parseEOItemList();
                return;
            case 4:
                // Code 4 needs message.obj to be set. Its string form is the item code, which is
                // used only in the overseas futures and option modes and ignored in any other
                // mode.
                String code = message.obj.toString();
                if (fragment.mode.equals(fragment.overseasFuturesMode)) {
                    fragment.queryItemByCode(code);
                    return;
                } else if (fragment.mode.equals(fragment.optionMode)) {
                    fragment.requestItemDetail(code);
                    return;
                } else {
                    return;
                }
            case 5:
                // Codes 5 and 10 both ignore an empty code and clear priceRestored just before the
                // request.
                if (fragment.currentItemCode.equals("")) {
                    return;
                }
                fragment.priceRestored = false;
                fragment.requestPriceQuote(fragment.currentItemCode);
                return;
            case 6:
                fragment.updateItemData();
                return;
            case 7:
                // Without a loaded stock item there is no code to subscribe to, so code 7 does
                // nothing.
                if (fragment.stkItem == null) {
                    return;
                }
                fragment.subscribeQuote(fragment.stkItem.code);
                return;
            case 8:
                fragment.bindItemToViews();
                return;
            case 9:
                // Code 9 clears the view data only when replacing is allowed, but it resets the
                // flags in either case.
                if (fragment.orderSetup.isAllowReplace()) {
                    fragment.clearViewData(true);
                }
                fragment.resetFlags();
                return;
            case 10:
                if (fragment.optionId.equals("")) {
                    return;
                }
                fragment.priceRestored = false;
                fragment.requestPriceQuote(fragment.optionId);
                return;
            default:
                return;
        }
    }
}
