/*
 * Handles the network response to a stock search. On success it parses the payload into a
 * StockPage on the fragment and posts message 7, which refreshes the list. On an error code or a
 * closed connection it shows a toast and tells the host to clear its data.
 */
package com.drateto.function;

import com.drateto.network.ResponseHandler;
import com.drateto.network.ResponsePacket;
import com.drateto.telegram.parser.ParserTelegram;
import com.drateto.variable.object.StockPage;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.ToastUtility;

/**
 * 處理API接回傳的資料，並存入stockBook物件中
 */
class ProductResponseListener implements ResponseHandler {
    final StockSearchFragment fragment;

    ProductResponseListener(StockSearchFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onMessage(ResponsePacket packet) {
        if (packet.errorCode == 0 && packet.code == 0) {
            if (fragment.stockBook == null) {
                fragment.stockBook = new StockPage();
            }
            // The parsed page replaces stockBook as a whole.
            fragment.stockBook = ParserTelegram.parseStockPage(ConfigLoader.copyBytes(packet.payload));
            // Message 7 makes SearchResultHandler notify the adapter, or show the no-result text
            // if the parsed items are null.
            fragment.resultHandler.sendEmptyMessage(7);
        } else {
            ToastUtility.showToast(fragment.activity, packet.topic);
            fragment.host.clearData();
        }
    }

    @Override
    public void onClose() {
        ToastUtility.showToast(fragment.activity, fragment.props.getProperty("WITH_SERVER_EXCHANGE_DATA_TIMEOUT"));
        fragment.host.clearData();
    }
}
