/*
 * Handles the reply to the stock query sent by OptionDetailClickListener. A good reply's first
 * stock becomes the only entry of CustomListManager.stockItems and is passed to the order handler
 * for validation. A failed reply shows its topic, a timeout shows the timeout text, and the host
 * is cleared in every outcome.
 */
package com.drateto.function;

import com.drateto.function.util.CustomListManager;
import com.drateto.network.ResponseHandler;
import com.drateto.network.ResponsePacket;
import com.drateto.telegram.parser.ParserTelegram;
import com.drateto.variable.object.STKItem;
import com.drateto.variable.object.trade.TradeRegistry;
import com.drateto.variable.utility.ToastUtility;

import java.util.ArrayList;

class OptionDetailCallback implements ResponseHandler {
    final OptionDetailClickListener clickListener;

    OptionDetailCallback(OptionDetailClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onMessage(final ResponsePacket packet) {
        // Cleared before branching, so it happens on success and on failure alike.
        this.clickListener.list.host.clearData();
        if (packet.code == 0 && packet.errorCode == 0) {
            ArrayList<STKItem> product = ParserTelegram.parseBytes(ParserTelegram.ParserType.QUERY,
                    packet.payload).stocks;
            // Only the first item is used. A null or empty list or a null first item shows the info error.
            if (product != null && !product.isEmpty() && product.get(0) != null) {
                STKItem target = product.get(0);

                ArrayList<STKItem> products = new ArrayList<>();
                products.add(target);
                // Replaces the shared static list with a fresh one-item list rather than adding to
                // the existing one.
                CustomListManager.stockItems = products;
                // Passes flag 2 and the stock's own deal value. OptionTradeCallback makes the same
                // call with 3 and leaves the shared list untouched.
                TradeRegistry.orderHandler.validateOrderWithFlag(target, 2, target.deal, false);
            } else {
                ToastUtility.showToast(this.clickListener.list.activity, this.clickListener.list
                        .props.getProperty("GetStockOptionInfoError"));
            }
        } else {
            ToastUtility.showToast(this.clickListener.list.activity, packet.topic);
        }
    }

    @Override
    public void onClose() {
        ToastUtility.showToast(this.clickListener.list.activity, this.clickListener.list.props
                .getProperty("WITH_SERVER_EXCHANGE_DATA_TIMEOUT"));
        // Runs on timeout in place of onMessage.
        this.clickListener.list.host.clearData();
    }
}
