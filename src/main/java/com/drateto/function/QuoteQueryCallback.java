/*
 * Handles the reply to the quote query from DetailQuotesFragment. On success it merges the first
 * parsed stock into the list entry found through itemTable, then posts UpdateItemTask to the UI
 * thread. It also adds the push listener if it is absent, subscribes to pushes for that code and
 * stores the code in AppState.pushProduct. A failed reply sends message 0 with the topic, and a
 * close shows a timeout toast. Every path ends with host.clearData.
 */
package com.drateto.function;

import android.os.Bundle;
import android.os.Message;

import com.drateto.function.object.AppState;
import com.drateto.network.NetworkManager;
import com.drateto.network.ResponseHandler;
import com.drateto.network.ResponsePacket;
import com.drateto.telegram.parser.ParserTelegram;
import com.drateto.telegram.publish.PublishTelegram;
import com.drateto.variable.object.STKItem;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.StockItemUtils;
import com.drateto.variable.utility.ToastUtility;

class QuoteQueryCallback implements ResponseHandler {

    final DetailQuotesFragment fragment;

    QuoteQueryCallback(DetailQuotesFragment detailQuotesFragment) {
        this.fragment = detailQuotesFragment;
    }

    @Override
    public void onMessage(ResponsePacket response) {
        // Both the transport code and the error code must be 0. Anything else takes the failure
        // branch.
        if (response.code == 0 && response.errorCode == 0) {
            STKItem replaceItem = ParserTelegram.parseBytes(ParserTelegram.ParserType.QUERY,
                    ConfigLoader.copyBytes(response.payload)).stocks.get(0);
            STKItem updatedItem = fragment.stkItems.get(fragment.itemTable.getInt(replaceItem.code));

            StockItemUtils.mergeItem(updatedItem, replaceItem);

            fragment.stkItems.set(fragment.itemTable.getInt(updatedItem.code), updatedItem);

            Bundle sendBundle = new Bundle();
            sendBundle.putBoolean("IsStockDetailFrame", true);
            fragment.activity.runOnUiThread(new UpdateItemTask(this, updatedItem));
            // The contains check stops the listener from being added again on each resume's query.
            if (!NetworkManager.getInstance().containsPushListener(fragment.pushListener)) {
                NetworkManager.getInstance().addPushListener(fragment.pushListener);
            }
            PublishTelegram publish = PublishTelegram.getInstance();
            // The code is split on commas, so "A,B" subscribes to two symbols. Here false is
            // passed to getSuffixMarketCode, while the query used true.
            publish.updatePush(publish.getSuffixMarketCode(updatedItem.code, false), updatedItem.code.split(","), false, null);

            AppState.pushProduct = updatedItem.code;
        } else {
            Message message = new Message();
            message.what = 0;
            message.obj = response.topic;
            fragment.handler.sendMessage(message);
        }
        fragment.host.clearData();
    }

    @Override
    public void onClose() {
        ToastUtility.showToast(fragment.activity, fragment.props.getProperty("WITH_SERVER_EXCHANGE_DATA_TIMEOUT"));
        fragment.host.clearData();
    }
}
