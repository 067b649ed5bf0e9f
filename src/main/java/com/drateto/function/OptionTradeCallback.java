/*
 * Handles the reply to the stock query sent by OptionTradeClickListener. A good reply's first
 * stock goes to the order handler for validation with flag 3. A failed reply shows its topic, a
 * timeout shows the timeout text, and the host is cleared in every outcome.
 */
package com.drateto.function;

import com.drateto.network.ResponseHandler;
import com.drateto.network.ResponsePacket;
import com.drateto.telegram.parser.ParserTelegram;
import com.drateto.variable.object.STKItem;
import com.drateto.variable.object.trade.TradeRegistry;
import com.drateto.variable.utility.ToastUtility;

import java.util.ArrayList;

class OptionTradeCallback implements ResponseHandler {
    final OptionTradeClickListener clickListener;

    OptionTradeCallback(OptionTradeClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onMessage(ResponsePacket packet) {
        // Cleared before the code checks, so even a failed reply resets the host.
        this.clickListener.list.host.clearData();
        if (packet.code == 0 && packet.errorCode == 0) {
            ArrayList<STKItem> product = ParserTelegram.parseBytes(ParserTelegram.ParserType.QUERY,
                    packet.payload).stocks;
            // Only the first item is used. A null or empty list or a null first item shows the info error.
            if (product != null && !product.isEmpty() && product.get(0) != null) {
                STKItem target = product.get(0);
                // Unlike the detail path, this does not replace the shared custom list before
                // validating.
                TradeRegistry.orderHandler.validateOrderWithFlag(target, 3, target.deal, false);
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
        this.clickListener.list.host.clearData();
    }
}
