/*
 * Handles the reply to one market's quote query sent by requestCodeData; index is that market's
 * row in the owner's telegramRequests. Both the reply path and the close path start by clearing
 * the host's data. A successful reply with a positive page index is posted to dataHandler for
 * merging. The push listener is then registered if it is not yet registered, the market's codes
 * are subscribed for pushes, and the market key is added to telegramKeys so onDestroyView can
 * cancel it.
 */
package com.drateto.function.mtksmart;

import android.os.Message;

import com.drateto.network.NetworkManager;
import com.drateto.network.ResponseHandler;
import com.drateto.network.ResponsePacket;
import com.drateto.telegram.parser.ParserTelegram;
import com.drateto.telegram.parser.StockPage;
import com.drateto.telegram.publish.PublishTelegram;
import com.drateto.variable.utility.ConfigLoader;

class StockQueryCallback implements ResponseHandler {

    final SmartContentFragment owner;
    final int index;

    StockQueryCallback(SmartContentFragment owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public void onMessage(ResponsePacket response) {
        owner.host.clearData();
        if ((response.code == 0) && (response.errorCode == 0)) {
            StockPage stockPage = ParserTelegram.parseBytes(ParserTelegram.ParserType.QUERY, ConfigLoader.copyBytes(response.payload));
            // A page index of 0 or less stops here, with nothing posted or subscribed.
            if (stockPage.pageIndex > 0) {
                Message msg = new Message();
                msg.what = 0;
                msg.obj = stockPage;
                owner.dataHandler.sendMessage(msg);

                if (!NetworkManager.getInstance().containsPushListener(owner.pushListener)) {
                    NetworkManager.getInstance().addPushListener(owner.pushListener);
                }

                PublishTelegram pt = PublishTelegram.getInstance();
                String key = pt.resolveMarketCode(owner.telegramRequests[index][0], false);

                pt.subscribe(key, owner.telegramRequests[index][1]);

                // The key is appended only if it does not already appear in the list, keeping the
                // "key," form that cancelRequests splits.
                if (!owner.telegramKeys.contains(owner.telegramRequests[index][0])) {
                    owner.telegramKeys += owner.telegramRequests[index][0] + ",";
                }

                owner.dataChanged = true;
            }
        }
    }

    @Override
    public void onClose() {
        owner.host.clearData();
    }
}
