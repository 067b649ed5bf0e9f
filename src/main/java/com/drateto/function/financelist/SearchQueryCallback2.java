/*
 * Receives the answer to a search query. A packet with a zero error code and a zero code is parsed
 * as a QUERY StockPage, which may be filtered by market, and is handed to the search view's
 * handler as message 6 before progress hides. Any other packet shows its topic as a toast, and a
 * closed connection shows the timeout label.
 */
package com.drateto.function.financelist;

import android.os.Message;

import com.drateto.network.ResponsePacket;
import com.drateto.network.ResponseHandler;
import com.drateto.telegram.parser.ParserTelegram;
import com.drateto.telegram.parser.StockPage;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.ToastUtility;

class SearchQueryCallback2 implements ResponseHandler {
    final CommonSearchView searchView;

    SearchQueryCallback2(CommonSearchView searchView) {
        this.searchView = searchView;
    }

    @Override
    public void onMessage(ResponsePacket responsePacket) {
        if (responsePacket.errorCode == 0 && responsePacket.code == 0) {
            StockPage stockPage = ParserTelegram.parseBytes(ParserTelegram.ParserType.QUERY,
                    ConfigLoader.copyBytes(responsePacket.payload));
            // The result is filtered by market only when the view's mode is 1.
            if (searchView.mode == 1)
                stockPage = searchView.filterByMarket(stockPage);
            Message message = Message.obtain();
            message.obj = stockPage;
            message.what = 6;
            searchView.messageHandler.sendMessage(message);
            searchView.hideProgress(true);
            return;
        }
        ToastUtility.showToast(searchView.activity, responsePacket.topic);
        searchView.hideProgressNow();
    }

    @Override
    public void onClose() {
        ToastUtility.showToast(searchView.activity, searchView.labels.getProperty("WITH_SERVER_EXCHANGE_DATA_TIMEOUT"));
        searchView.hideProgressNow();
    }
}
