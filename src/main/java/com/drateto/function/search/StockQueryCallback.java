/*
 * Handles the reply to a stock range query from StockListView. A good reply is parsed from the
 * payload. A non-empty stock list is posted as message 4, which fills the list and hides the
 * overlay, while an empty list shows the no-data toast. Error codes and a closed connection show a
 * toast and hide the overlay directly.
 */
package com.drateto.function.search;

import android.os.Message;

import com.drateto.network.ResponseHandler;
import com.drateto.network.ResponsePacket;
import com.drateto.telegram.parser.ParserTelegram;
import com.drateto.telegram.parser.ParserTelegram.ParserType;
import com.drateto.telegram.parser.StockPage;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.ToastUtility;

class StockQueryCallback implements ResponseHandler {

    final StockListView stockListView;

    StockQueryCallback(StockListView stockListView) {
        this.stockListView = stockListView;
    }


    @Override
    public void onMessage(ResponsePacket responsePacket) {
        if (responsePacket.code == 0 && responsePacket.errorCode == 0) {
            StockPage pageInfo = ParserTelegram.parseBytes(ParserType.QUERY,
                    ConfigLoader.copyBytes(responsePacket.payload));

            if (pageInfo.stocks.size() > 0) {
                Message msg = Message.obtain();
                msg.what = 4;
                msg.obj = pageInfo.stocks;
                stockListView.handler.sendMessage(msg);
            } else {
                ToastUtility.showToast(stockListView.activity, stockListView.strings.getProperty("LISTVIEW_NO_DATA"));
                stockListView.hideProgress();
            }
        } else {
            // Both the error code and the gateway code are shown, so either can be read off the
            // screen.
            ToastUtility.showToast(stockListView.activity,
                    "peterCode=" + responsePacket.errorCode + "\ngatewayCode=" + responsePacket.code);
            stockListView.hideProgress();
        }
    }

    @Override
    public void onClose() {
        ToastUtility.showToast(stockListView.activity,
                stockListView.strings.getProperty("WITH_SERVER_EXCHANGE_DATA_TIMEOUT"));
        stockListView.hideProgress();
    }

}
