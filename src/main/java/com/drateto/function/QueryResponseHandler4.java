/*
 * Handles the reply to the owner's stock query and ignores replies whose type differs from
 * telegramRequestId. An error is posted to the UI handler as message 4. A good reply is merged
 * into owner.stockItems through extraBundle's code-to-index map; then the view update runs on the
 * UI thread, the search results refresh, the push listener is registered and the first stock is
 * subscribed for pushes. In both cases the host's pending data is cleared and message 8 is queued.
 */
package com.drateto.function;

import android.os.Bundle;
import android.os.Message;

import com.drateto.network.NetworkManager;
import com.drateto.network.ResponseHandler;
import com.drateto.network.ResponsePacket;
import com.drateto.telegram.parser.ParserTelegram;
import com.drateto.telegram.parser.ParserTelegram.ParserType;
import com.drateto.telegram.parser.StockPage;
import com.drateto.telegram.publish.PublishTelegram;
import com.drateto.variable.object.STKItem;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.StockItemUtils;

class QueryResponseHandler4 implements ResponseHandler {

    final StockDetailFragment3 owner;

    QueryResponseHandler4(StockDetailFragment3 owner) {
        this.owner = owner;
    }

    @Override
    public void onMessage(ResponsePacket packet) {
        if (packet.type == owner.telegramRequestId) {
            // Any nonzero code or errorCode counts as failure; packet.topic carries the dialog
            // text.
            if (0x00 != packet.code || 0x00 != packet.errorCode) {
                // show the error message as a dialog
                Message m = new Message();
                m.what = 4;
                m.obj = packet.topic;
                owner.uiHandler.sendMessage(m);
            } else {
                StockPage stockPage = ParserTelegram.parseBytes(ParserType.QUERY, ConfigLoader.copyBytes(packet.payload));

                // 將查詢下來的數據 合併至 stockItems
                for (int i = 0; i < stockPage.total; i++) {
                    STKItem item = stockPage.stocks.get(i);
                    StockItemUtils.merge(owner.stockItems.get(owner.extraBundle.getInt(item.code)), item);
                }

                // The first stock of the page decides what the views show and which code is
                // subscribed.
                STKItem item = stockPage.stocks.get(0);
                STKItem stkItem = owner.stockItems.get(owner.extraBundle.getInt(item.code));

                owner.stockItems.set(owner.extraBundle.getInt(stkItem.code), stkItem);

                Bundle extra = new Bundle();
                extra.putBoolean("IsStockDetailFrame", true);

                owner.activity.runOnUiThread(new UpdateViewRunnable(this, stkItem));

                owner.updateSearchResults();

                // register the push listener only once
                if (!NetworkManager.getInstance().containsPushListener(owner.pushCallback)) {
                    NetworkManager.getInstance().addPushListener(owner.pushCallback);
                }
                PublishTelegram publishTelegram = PublishTelegram.getInstance();
                publishTelegram.subscribe(publishTelegram.getSuffixMarketCode(stkItem.code, false), stkItem.code);
            }

            owner.host.clearData();

            // Queued after the reply has been handled, so the long-click technique diagram check
            // runs on the UI thread once this state is set.
            owner.uiHandler.sendEmptyMessageDelayed(8, 0L);
        }
    }

    @Override
    public void onClose() {
        // A closed connection only clears pending data; no message is shown.
        owner.host.clearData();
    }

}
