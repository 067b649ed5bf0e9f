/*
 * Handles the reply to the stock query sent by requestStockDetail. A nonzero code or errorCode
 * posts message 4 with the topic, which becomes an error dialog. Otherwise the first parsed stock
 * is merged into the stored item found through savedExtras. The title update is then posted to the
 * UI thread through TitleUpdater, and pushes for the code are subscribed. onClose reports a
 * timeout toast.
 */
package com.drateto.function;

import android.os.Bundle;
import android.os.Message;

import com.drateto.network.NetworkManager;
import com.drateto.network.ResponseHandler;
import com.drateto.network.ResponsePacket;
import com.drateto.telegram.parser.ParserTelegram;
import com.drateto.telegram.publish.PublishTelegram;
import com.drateto.variable.object.STKItem;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.StockItemUtils;
import com.drateto.variable.utility.ToastUtility;

class QueryCallback implements ResponseHandler {

    final StockDetailFrame2 outer;

    QueryCallback(StockDetailFrame2 outer) {
        this.outer = outer;
    }

    @Override
    public void onMessage(ResponsePacket event) {
        // Loading state is cleared on every reply, whether it succeeded or failed.
        outer.host.clearData();

        if (event.code != 0 || event.errorCode != 0) {
            outer.host.clearData();

            Message msg = new Message();
            msg.what = 4;
            msg.obj = event.topic;

            outer.handler4.sendMessage(msg);

            return;
        }

        byte[] buffer = ConfigLoader.copyBytes(event.payload);
        STKItem qrwItem = ParserTelegram.parseBytes(ParserTelegram.ParserType.QUERY, buffer).stocks.get(0);
        int savedIndex = outer.savedExtras.getInt(qrwItem.code);
        // savedExtras maps a stock code to its position in items; the parsed item only supplies
        // fields to merge into that stored entry.
        STKItem storeItem = outer.items.get(savedIndex);

        StockItemUtils.mergeItem(storeItem, qrwItem);
        outer.items.set(outer.savedExtras.getInt(storeItem.code), storeItem);

        Bundle extras = new Bundle();

        extras.putBoolean("IsStockDetailFrame", true);

        outer.activity.runOnUiThread(new TitleUpdater(this, storeItem));

        // The containment check keeps the one shared listener from being added again on each
        // repeated query.
        if (!NetworkManager.getInstance().containsPushListener(outer.pushListener))
            NetworkManager.getInstance().addPushListener(outer.pushListener);

        PublishTelegram telegram = PublishTelegram.getInstance();
        // The subscription uses the market code variant with false, while the query used true;
        // StockDetailFrame2.onResponse tells the two servers apart the same way.
        telegram.subscribe(telegram.getSuffixMarketCode(storeItem.code, false), storeItem.code);
    }

    @Override
    public void onClose() {
        // The timeout text comes from the properties loaded in onCreateView.
        ToastUtility.showToast(outer.activity, outer.props.getProperty("WITH_SERVER_EXCHANGE_DATA_TIMEOUT"));
        outer.host.clearData();
    }
}
