/*
 * Handles the reply to the stock query, then starts live updates and the alert request. A good
 * reply is parsed as a QUERY telegram, and its first stock goes to uiHandler as message 5; a
 * failed reply sends message 1. After either reply, and also when the connection closes, the push
 * listener is registered if absent and the item's code is subscribed. Both paths then end by
 * calling sendAlertRequest.
 */
package com.drateto.function.classical;

import android.os.Message;

import com.drateto.network.NetworkManager;
import com.drateto.network.ResponseHandler;
import com.drateto.network.ResponsePacket;
import com.drateto.telegram.parser.ParserTelegram;
import com.drateto.telegram.publish.PublishTelegram;
import com.drateto.variable.object.STKItem;
import com.drateto.variable.utility.ConfigLoader;

/** 個股查詢 callback：派發查詢結果，註冊推播並發送警報請求。 */
class PublishResultCallback implements ResponseHandler {
    final ClassicalAlertNotificationFragment owner;

    PublishResultCallback(ClassicalAlertNotificationFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onMessage(ResponsePacket packet) {
        PublishTelegram publishTelegram;
        if (packet.code != 0 || packet.errorCode != 0) {
            this.owner.uiHandler.sendEmptyMessage(1);
        } else {
            // The payload is copied before parsing, and only the first parsed stock is used.
            STKItem item = ParserTelegram.parseBytes(ParserTelegram.ParserType.QUERY,
                    ConfigLoader.copyBytes(packet.payload)).stocks.get(0);

            Message msg = new Message();
            msg.what = 5;
            msg.obj = item;
            this.owner.uiHandler.sendMessage(msg);
        }

        // Checking first keeps the same listener from being added twice.
        boolean isCompositeMode = NetworkManager.getInstance().containsPushListener(this.owner.networkListener);
        if (!isCompositeMode) {
            NetworkManager.getInstance().addPushListener(this.owner.networkListener);
        }

        publishTelegram = PublishTelegram.getInstance();
        publishTelegram.subscribe(publishTelegram.getSuffixMarketCode(this.owner.stkItem14.code, false),
                this.owner.stkItem14.code);
        this.owner.sendAlertRequest();
    }

    @Override
    public void onClose() {
        boolean isCompositeMode = NetworkManager.getInstance().containsPushListener(this.owner.networkListener);
        if (!isCompositeMode) {
            NetworkManager.getInstance().addPushListener(this.owner.networkListener);
        }
        PublishTelegram publishTelegram = PublishTelegram.getInstance();
        publishTelegram.subscribe(publishTelegram.getSuffixMarketCode(this.owner.stkItem14.code, false),
                this.owner.stkItem14.code);
        this.owner.sendAlertRequest();
    }
}
