/*
 * Handles the server's reply to a depth-data request for the quote fragment. On success it parses
 * the packet's symbol into the host's quoteItem and queues messages 3, 6, 9 and 12 on the host's
 * messageHandler. On failure it shows a toast, and when the connection closes it shows a toast
 * with the timeout text from the host's properties.
 */
package com.drateto.function;

import com.drateto.network.ResponseHandler;
import com.drateto.network.ResponsePacket;
import com.drateto.telegram.parser.ParserTelegram;
import com.drateto.variable.utility.ToastUtility;

class ExchangeDataListener implements ResponseHandler {
    final AfterMarketSecuritiesStockFragment host;

    ExchangeDataListener(AfterMarketSecuritiesStockFragment fragment) {
        this.host = fragment;
    }

    @Override
    public void onClose() {
        ToastUtility.showToast(this.host.activity, this.host.props.getProperty("WITH_SERVER_EXCHANGE_DATA_TIMEOUT"));
    }

    @Override
    public void onMessage(ResponsePacket packet) {
        // Both the packet code and its error code must be zero to count as success; otherwise the
        // packet's topic string becomes the toast text.
        if (packet.code == 0 && packet.errorCode == 0) {
            // quoteItem is replaced before the messages are queued, so the handler reads the new
            // data when it processes them.
            this.host.quoteItem = ParserTelegram.parseDepthData(packet.symbol);
            this.host.messageHandler.sendEmptyMessage(3);
            this.host.messageHandler.sendEmptyMessage(6);
            this.host.messageHandler.sendEmptyMessage(9);
            this.host.messageHandler.sendEmptyMessage(12);
        } else {
            ToastUtility.showToast(this.host.activity, packet.topic);
        }
    }
}
