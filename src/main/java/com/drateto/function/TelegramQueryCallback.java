/*
 * Receives the reply to the stock query sent by TelegramPublishClickListener. A successful packet
 * is parsed as a QUERY telegram and its stock list is opened in stock detail at the first item. An
 * error packet, an empty result or a closed connection each end in a toast. host.clearData runs on
 * every path.
 */
package com.drateto.function;

import android.os.Bundle;

import com.drateto.network.ResponsePacket;
import com.drateto.network.ResponseHandler;
import com.drateto.telegram.parser.ParserTelegram;
import com.drateto.telegram.parser.ParserTelegram.ParserType;
import com.drateto.variable.object.STKItem;
import com.drateto.variable.utility.ToastUtility;

import java.util.ArrayList;

class TelegramQueryCallback implements ResponseHandler {
    final TelegramPublishClickListener parent;

    TelegramQueryCallback(TelegramPublishClickListener telegramPublishClickListener) {
        this.parent = telegramPublishClickListener;
    }

    @Override
    public void onMessage(ResponsePacket packet) {
        // Cleared before the packet is checked, so it happens for errors as well as results.
        this.parent.owner.host.clearData();
        // A nonzero errorCode or a nonzero code counts as failure, and the packet's topic text is
        // shown.
        if (packet.errorCode != 0 || packet.code != 0) {
            ToastUtility.showToast(this.parent.owner.activity, packet.topic);
        } else {
            ArrayList<STKItem> items = ParserTelegram.parseBytes(ParserType.QUERY, packet.payload).stocks;
            // A null or empty list or a null first item shows the GetStockOptionInfoError text
            // instead of opening detail.
            if (items == null || items.isEmpty() || items.get(0) == null) {
                ToastUtility.showToast(this.parent.owner.activity, this.parent.owner.props.getProperty("GetStockOptionInfoError"));
            } else {
                Bundle stockInfo = new Bundle();
                stockInfo.putString("FunctionType", "EventManager");
                stockInfo.putString("FunctionEvent", "StockDetail");
                Bundle bundle = new Bundle();
                bundle.putParcelableArrayList("ItemSet", items);
                // The whole parsed list is passed, opened at its first item.
                bundle.putInt("ItemPosition", 0);
                stockInfo.putBundle("Config", bundle);
                this.parent.owner.host.restoreState(stockInfo);
            }
        }
    }

    /**
     * Shows the WITH_SERVER_EXCHANGE_DATA_TIMEOUT property text, then clears like onMessage.
     */
    @Override
    public void onClose() {
        ToastUtility.showToast(this.parent.owner.activity, this.parent.owner.props.getProperty("WITH_SERVER_EXCHANGE_DATA_TIMEOUT"));
        this.parent.owner.host.clearData();
    }
}
