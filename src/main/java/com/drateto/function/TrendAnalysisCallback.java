/*
 * Handles the reply to the stock query sent by StockOptionClickListener. On success, the first
 * parsed stock item goes to the page's event handler in a Bundle that names the TrendAnalysis
 * event. A failed reply or a closed exchange ends in a toast.
 */
package com.drateto.function;

import android.os.Bundle;

import com.drateto.network.ResponseHandler;
import com.drateto.network.ResponsePacket;
import com.drateto.telegram.parser.ParserTelegram;
import com.drateto.variable.object.STKItem;
import com.drateto.variable.utility.ToastUtility;

import java.util.ArrayList;

class TrendAnalysisCallback implements ResponseHandler {
    final StockOptionClickListener listener;

    TrendAnalysisCallback(StockOptionClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onMessage(ResponsePacket packet) {
        // Success needs both code and errorCode to be 0. For example, code 0 with errorCode 2
        // toasts packet.topic.
        if (packet.code == 0 && packet.errorCode == 0) {
            ArrayList<STKItem> resultItems = ParserTelegram.parseBytes(ParserTelegram.ParserType.QUERY, packet.payload).stocks;
            // Only the first item is used. A null or empty list or a null first item shows
            // GetStockOptionInfoError.
            if (resultItems != null && !resultItems.isEmpty() && resultItems.get(0) != null) {
                Bundle params = new Bundle();
                params.putString("FunctionType", "EventManager");
                params.putString("FunctionEvent", "TrendAnalysis");
                Bundle configs = new Bundle();
                configs.putParcelable("stkItem", resultItems.get(0));
                // Code carries the clicked code alongside the parsed item.
                configs.putString("Code", listener.stockCode);
                params.putBundle("Config", configs);
                // restoreState gets FunctionType and FunctionEvent at the top level, and the item
                // and code under Config.
                listener.owner.eventHandler.restoreState(params);
            } else {
                ToastUtility.showToast(listener.owner.activity, listener.owner.configStrings.getProperty("GetStockOptionInfoError"));
            }
        } else {
            ToastUtility.showToast(listener.owner.activity, packet.topic);
        }
    }

    @Override
    public void onClose() {
        // Shows the WITH_SERVER_EXCHANGE_DATA_TIMEOUT message text when the exchange closes.
        ToastUtility.showToast(listener.owner.activity, listener.owner.configStrings.getProperty("WITH_SERVER_EXCHANGE_DATA_TIMEOUT"));
    }
}
