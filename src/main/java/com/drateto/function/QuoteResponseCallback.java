/*
 * Response handler for the single-stock query sent by QuotesDetailFragment. On success it parses
 * the payload and merges the first stock into the stored item found through itemTable. It then
 * posts an ApplyDetailUpdateRunnable to the UI thread, registers the push listener once and
 * subscribes to push updates for that code. On failure it posts what 0 with the response topic so
 * a dialog is shown. Both paths, and a closed connection, end with host.clearData().
 */
package com.drateto.function;

import android.os.Bundle;
import android.os.Message;

import com.drateto.function.object.FunctionState;
import com.drateto.network.NetworkManager;
import com.drateto.network.ResponseHandler;
import com.drateto.network.ResponsePacket;
import com.drateto.telegram.parser.ParserTelegram;
import com.drateto.telegram.parser.StockPage;
import com.drateto.telegram.parser.ParserTelegram.ParserType;
import com.drateto.telegram.publish.PublishTelegram;
import com.drateto.variable.object.STKItem;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.StockItemUtils;
import com.drateto.variable.utility.ToastUtility;

class QuoteResponseCallback implements ResponseHandler {
    final QuotesDetailFragment fragment;

    QuoteResponseCallback(QuotesDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onMessage(ResponsePacket data) {
        if (data.code == 0 && data.errorCode == 0) {
            StockPage parser = ParserTelegram.parseBytes(ParserType.QUERY, ConfigLoader.copyBytes(data.payload));
            STKItem item = parser.stocks.get(0);
            STKItem storedItem = this.fragment.stockItems.get(this.fragment.itemTable.getInt(item.code));
            StockItemUtils.mergeItem(storedItem, item);
            this.fragment.stockItems.set(this.fragment.itemTable.getInt(storedItem.code), storedItem);
            new Bundle().putBoolean("IsStockDetailFrame", true);
            this.fragment.activity.runOnUiThread(new ApplyDetailUpdateRunnable(this, storedItem));
            // The contains check stops the listener from being added twice when the query repeats
            // on every resume.
            if (!NetworkManager.getInstance().containsPushListener(this.fragment.pushListener)) {
                NetworkManager.getInstance().addPushListener(this.fragment.pushListener);
            }
            PublishTelegram publisher = PublishTelegram.getInstance();
            String topic = publisher.getSuffixMarketCode(storedItem.code, false);
            // The code is split on commas, so a code holding several comma-separated codes
            // subscribes each one.
            publisher.updatePush(topic, storedItem.code.split(","), false, null);
            FunctionState.pushProduct = storedItem.code;
        } else {
            Message sm = new Message();
            sm.what = 0;
            sm.obj = data.topic;
            this.fragment.messageHandler.sendMessage(sm);
        }
        this.fragment.host.clearData();
    }

    @Override
    public void onClose() {
        // A closed connection shows the timeout message as a toast rather than a dialog.
        ToastUtility.showToast(this.fragment.activity, this.fragment.props.getProperty("WITH_SERVER_EXCHANGE_DATA_TIMEOUT"));
        this.fragment.host.clearData();
    }
}
