/*
 * Handles the reply to a stock query made for the web view client. An error reply shows the reply
 * topic as a toast, and a closed exchange shows the configured timeout text. Both then clear the
 * view controller's data. A good reply is parsed as a QUERY telegram, and a stock from it is
 * passed to the bridge's onStockSelected.
 */
package com.drateto.function;

import com.drateto.network.ResponseHandler;
import com.drateto.network.ResponsePacket;
import com.drateto.telegram.parser.ParserTelegram;
import com.drateto.variable.object.STKItem;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.ToastUtility;

import java.util.ArrayList;

class UrlQueryCallback implements ResponseHandler {

    final UrlWebViewClient client;

    UrlQueryCallback(UrlWebViewClient client) {
        super();
        this.client = client;
    }
    @Override
    public void onMessage(ResponsePacket response) {
        if (response.code != 0 || response.errorCode != 0) {
            ToastUtility.showToast(this.client.activity, response.topic);
            this.client.viewController.clearData();
            return;
        }
        // The payload is copied before parsing. A null item list passes null on to onStockSelected.
        ArrayList<STKItem> items = ParserTelegram.parseBytes(ParserTelegram.ParserType.QUERY, ConfigLoader.copyBytes(response.payload)).stocks;
        // Only the first parsed stock is forwarded. An empty list also yields null.
        STKItem item = items == null || items.isEmpty() ? null : items.get(0);
        this.client.jsBridge.onStockSelected(item);
    }

    @Override
    public void onClose() {
        ToastUtility.showToast(this.client.activity, this.client.properties.getProperty("WITH_SERVER_EXCHANGE_DATA_TIMEOUT"));
        this.client.viewController.clearData();
    }
}
