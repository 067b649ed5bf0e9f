/*
 * Handles the reply to the detail query. On success it parses the payload, merges the first stock
 * into its list entry through itemTable, and refreshes header and children on the UI thread. It
 * then registers the push listener, subscribes the code for pushes and records it in
 * AppState.pushProduct. On failure it posts message 0 with the topic text to uiHandler. Every
 * outcome, the timeout included, ends with clearData on the host.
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

import java.util.ArrayList;

class StockQueryCallback2 implements ResponseHandler {
    final StockDetailFragment6 owner;

    StockQueryCallback2(StockDetailFragment6 fragment) {
        this.owner = fragment;
    }

    @Override
    public void onMessage(ResponsePacket message) {
        if (message.code == 0 && message.errorCode == 0) {
            // Only the first parsed item is used. A reply with no item only closes progress.
            ArrayList<STKItem> stocks = ParserTelegram.parseBytes(ParserTelegram.ParserType.QUERY, ConfigLoader.copyBytes(message.payload)).stocks;
            if (stocks.isEmpty()) {
                owner.host.clearData();
                return;
            }
            STKItem data = stocks.get(0);
            // The entry is found by the parsed item's code, not by itemPosition, so the reply
            // lands in the right place even if the selection has moved.
            STKItem newItem = owner.itemSet.get(owner.itemTable.getInt(data.code));
            StockItemUtils.mergeItem(newItem, data);
            owner.itemSet.set(owner.itemTable.getInt(newItem.code), newItem);
            Bundle bundle = new Bundle();
            bundle.putBoolean("IsStockDetailFrame", true);
            // View updates are handed to the UI thread, because this reply may arrive on another
            // thread.
            owner.activity.runOnUiThread(new StockUpdateRunnable(this, newItem));
            // The contains check keeps repeated resumes from adding the same listener twice.
            if (!NetworkManager.getInstance().containsPushListener(owner.pushListener)) {
                NetworkManager.getInstance().addPushListener(owner.pushListener);
            }
            PublishTelegram p = PublishTelegram.getInstance();
            // Splitting on commas gives the code array for the push subscription; a single code
            // "A" gives ["A"].
            p.updatePush(p.getSuffixMarketCode(newItem.code, false), newItem.code.split(","), false, null);
            AppState.pushProduct = newItem.code;
        } else {
            // The error text goes through uiHandler so that StockDetailMessageHandler2 builds the
            // dialog on the handler's thread.
            Message msg = new Message();
            msg.what = 0;
            msg.obj = message.topic;
            owner.uiHandler.sendMessage(msg);
        }
        owner.host.clearData();
    }

    @Override
    public void onClose() {
        ToastUtility.showToast(owner.activity, owner.props.getProperty("WITH_SERVER_EXCHANGE_DATA_TIMEOUT"));
        owner.host.clearData();
    }
}
