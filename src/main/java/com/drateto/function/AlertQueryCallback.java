/*
 * Handles the reply to a quote query for the alert fragment. A successful reply is parsed, and its
 * first stock is posted to the fragment's handler as message 5; a failure posts message 1 to hide
 * the progress bar. After either result, and also when the connection closes, it subscribes to
 * live updates for the fragment's stock and requests the alert conditions.
 */
package com.drateto.function;

import android.os.Message;

import com.drateto.network.ResponseHandler;
import com.drateto.network.ResponsePacket;
import com.drateto.telegram.parser.ParserTelegram;
import com.drateto.telegram.publish.PublishTelegram;
import com.drateto.variable.object.STKItem;
import com.drateto.variable.utility.ConfigLoader;

class AlertQueryCallback implements ResponseHandler {
    final AlertNotificationFragment2 owner;

    AlertQueryCallback(AlertNotificationFragment2 host) {
        this.owner = host;
    }

    @Override
    public void onMessage(ResponsePacket packet) {
        if (packet.code == 0 && packet.errorCode == 0) {
            // Only the first stock of the parsed reply is used.
            STKItem stkItem = ParserTelegram.parseBytes(ParserTelegram.ParserType.QUERY, ConfigLoader.copyBytes(packet.payload)).stocks.get(0);
            Message msg = new Message();
            msg.what = 5;
            msg.obj = stkItem;
            owner.handler.sendMessage(msg);
        } else {
            owner.handler.sendEmptyMessage(1);
        }
        // Subscribing and requesting conditions run on success, failure and close alike. They use
        // the current owner.stkItem22, not the item just parsed, because the handler applies that
        // later.
        PublishTelegram publishTelegram = PublishTelegram.getInstance();
        String market = publishTelegram.getSuffixMarketCode(owner.stkItem22.code, false);
        publishTelegram.subscribe(market, owner.stkItem22.code);
        owner.requestConditionData();
    }

    @Override
    public void onClose() {
        PublishTelegram publishTelegram = PublishTelegram.getInstance();
        // On close no item is posted, yet the subscription and the condition request still go out.
        String market = publishTelegram.getSuffixMarketCode(owner.stkItem22.code, false);
        publishTelegram.subscribe(market, owner.stkItem22.code);
        owner.requestConditionData();
    }
}
