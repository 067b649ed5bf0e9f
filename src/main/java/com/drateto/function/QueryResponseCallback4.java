/*
 * Handles the reply to the stock query. It ends the loading state, merges the first returned item
 * into stkItem8 and, when the merged item has no category2, starts live updates. Starting live
 * updates subscribes to the stock's push channel (outside composite mode only), registers the
 * fragment's networkCallback as a push listener if it is not registered yet, and asks the fragment
 * for range data. Error replies show the packet topic, and a closed connection shows the timeout
 * text.
 */
package com.drateto.function;

import com.drateto.network.NetworkManager;
import com.drateto.network.ResponseHandler;
import com.drateto.network.ResponsePacket;
import com.drateto.telegram.parser.ParserTelegram;
import com.drateto.telegram.publish.PublishTelegram;
import com.drateto.variable.object.STKItem;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.StockItemUtils;
import com.drateto.variable.utility.ToastUtility;

import java.util.ArrayList;

class QueryResponseCallback4 implements ResponseHandler {
    final RtDiagramFragment host;

    QueryResponseCallback4(RtDiagramFragment fragment) {
        host = fragment;
    }

    @Override
    public void onMessage(ResponsePacket packet) {
        if (host.composite) {
            host.uiHandler.sendEmptyMessage(6);
        } else {
            host.host.clearData();
        }
        if (packet.code == 0 && packet.errorCode == 0) {
            byte[] payload = ConfigLoader.copyBytes(packet.payload);
            // Only the first parsed item is merged into stkItem8. An empty reply merges nothing.
            ArrayList<STKItem> response = ParserTelegram.parseBytes(ParserTelegram.ParserType.QUERY, payload).stocks;
            if (!response.isEmpty()) {
                StockItemUtils.mergeItem(host.stkItem8, response.get(0));
            }
            // A non-null category2 skips the subscription, listener registration and range
            // request, leaving only the merged quote.
            if (host.stkItem8.category2 == null) {
                if (!host.composite) {
                    PublishTelegram instance = PublishTelegram.getInstance();
                    // The suffix market code is built with false here, while PublishRequestHandler
                    // builds it with true for NC queries.
                    instance.subscribe(instance.getSuffixMarketCode(host.stkItem8.code, false), host.stkItem8.code);
                }
                // The contains check keeps the same listener from being added twice when this
                // query is answered more than once.
                if (!NetworkManager.getInstance().containsPushListener(host.networkCallback)) {
                    NetworkManager.getInstance().addPushListener(host.networkCallback);
                }
                host.requestRangeData();
            }
        } else {
            ToastUtility.showToast(host.activity, packet.topic);
        }
    }

    @Override
    public void onClose() {
        ToastUtility.showToast(host.activity, host.getProps(host.activity).getProperty("WITH_SERVER_EXCHANGE_DATA_TIMEOUT"));
        if (host.composite) {
            host.uiHandler.sendEmptyMessage(6);
        } else {
            host.host.clearData();
        }
    }
}
