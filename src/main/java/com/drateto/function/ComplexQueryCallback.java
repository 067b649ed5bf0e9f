/*
 * Receives the reply to the composite screen's stock query. On success it merges the returned
 * stock into the stored list and posts a ComplexUpdateTask to the UI thread. It then registers the
 * push listener once and subscribes to pushes for that code. On failure it sends what 0 with the
 * packet's topic, so the handler shows that text in a dialog. The host's pending data is cleared
 * after either branch and on close.
 */
package com.drateto.function;

import android.os.Bundle;
import android.os.Message;

import com.drateto.function.object.AppState;
import com.drateto.network.ResponseHandler;
import com.drateto.network.NetworkManager;
import com.drateto.network.ResponsePacket;
import com.drateto.telegram.parser.ParserTelegram;
import com.drateto.telegram.publish.PublishTelegram;
import com.drateto.variable.object.STKItem;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.StockItemUtils;
import com.drateto.variable.utility.ToastUtility;

class ComplexQueryCallback implements ResponseHandler {
    final TvComplexFragment owner;

    ComplexQueryCallback(TvComplexFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onMessage(ResponsePacket packet) {
        if (packet.code == 0 && packet.errorCode == 0) {
            // The payload is copied before parsing, and the first parsed stock is taken as the
            // queried one.
            com.drateto.telegram.parser.StockPage pt = ParserTelegram.parseBytes(ParserTelegram.ParserType.QUERY, ConfigLoader.copyBytes(packet.payload));
            STKItem item = pt.stocks.get(0);

            STKItem update = owner.stockItems.get(owner.itemTable.getInt(item.code));
            StockItemUtils.mergeItem(update, item);

            owner.stockItems.set(owner.itemTable.getInt(update.code), update);
            Bundle data = new Bundle();
            data.putBoolean("IsStockDetailFrame", true);
            owner.activity.runOnUiThread(new ComplexUpdateTask(this, update));

            // Each resume issues a new query, and this check keeps those repeated replies from
            // registering the same listener twice and handling each push more than once.
            if (!NetworkManager.getInstance().containsPushListener(owner.pushListener)) {
                NetworkManager.getInstance().addPushListener(owner.pushListener);
            }
            PublishTelegram telegram = PublishTelegram.getInstance();
            // The code is split on commas, so "A,B" subscribes two codes while a plain code gives
            // a one-element array.
            telegram.updatePush(telegram.getSuffixMarketCode(update.code, false), update.code.split(","), false, null);
            AppState.pushProduct = update.code;
        } else {
            Message msg = new Message();
            msg.what = 0;
            msg.obj = packet.topic;
            owner.uiHandler.sendMessage(msg);
        }
        owner.host.clearData();
    }

    @Override
    public void onClose() {
        ToastUtility.showToast(owner.activity,
                owner.props.getProperty("WITH_SERVER_EXCHANGE_DATA_TIMEOUT"));
        owner.host.clearData();
    }
}
