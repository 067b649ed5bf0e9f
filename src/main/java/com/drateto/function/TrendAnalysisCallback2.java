/*
 * Handles the reply to the stock query sent by TrendAnalysisClickListener. A good reply is parsed,
 * and its first stock is handed to the host as a TrendAnalysis event bundle. A failed reply or a
 * timeout shows a toast, and the host's data is cleared in every outcome.
 */
package com.drateto.function;

import android.os.Bundle;

import com.drateto.network.ResponseHandler;
import com.drateto.network.ResponsePacket;
import com.drateto.telegram.parser.ParserTelegram;
import com.drateto.variable.object.STKItem;
import com.drateto.variable.utility.ToastUtility;

import java.util.ArrayList;

class TrendAnalysisCallback2 implements ResponseHandler {
    final TrendAnalysisClickListener clickListener;

    TrendAnalysisCallback2(TrendAnalysisClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onMessage(ResponsePacket packet) {
        // Cleared first, before any branch, so the host is reset whether the reply succeeds or
        // fails.
        this.clickListener.list.host.clearData();
        if (packet.code == 0 && packet.errorCode == 0) {
            ArrayList<STKItem> product = ParserTelegram.parseBytes(ParserTelegram.ParserType.QUERY,
                    packet.payload).stocks;
            // Only the first item is used. A null or empty list or a null first item shows the stock
            // option info error instead.
            if (product != null && !product.isEmpty() && product.get(0) != null) {
                // The outer bundle carries FunctionType and FunctionEvent, plus a nested Config
                // bundle that holds the stock under the key stkItem.
                Bundle dataBundle = new Bundle();
                dataBundle.putString("FunctionType", "EventManager");
                dataBundle.putString("FunctionEvent", "TrendAnalysis");
                Bundle config = new Bundle();
                config.putParcelable("stkItem", product.get(0));
                dataBundle.putBundle("Config", config);

                this.clickListener.list.host.restoreState(dataBundle);
            } else {
                ToastUtility.showToast(this.clickListener.list.activity,
                        this.clickListener.list.props.getProperty("GetStockOptionInfoError"));
            }
        } else {
            // A nonzero code or error code shows the packet's topic text as the message.
            ToastUtility.showToast(this.clickListener.list.activity, packet.topic);
        }
    }

    @Override
    public void onClose() {
        // Runs in place of onMessage when the exchange times out.
        ToastUtility.showToast(this.clickListener.list.activity, this.clickListener.list.props
                .getProperty("WITH_SERVER_EXCHANGE_DATA_TIMEOUT"));
        this.clickListener.list.host.clearData();
    }
}
