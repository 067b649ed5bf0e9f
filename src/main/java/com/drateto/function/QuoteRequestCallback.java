/*
 * Receives the network response to a stock quote request for a BestFiveFragment2. On success it
 * parses the payload as a QUERY telegram and posts the first stock to the fragment's handler as a
 * code 0 refresh-all message. On an error response or a closed connection it shows a toast from
 * the fragment's properties and clears the host's data.
 */
package com.drateto.function;

import android.os.Message;

import com.drateto.network.ResponsePacket;
import com.drateto.network.ResponseHandler;
import com.drateto.telegram.parser.ParserTelegram;
import com.drateto.telegram.parser.ParserTelegram.ParserType;
import com.drateto.variable.object.STKItem;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.ToastUtility;

class QuoteRequestCallback implements ResponseHandler {
    final BestFiveFragment2 fragment;

    QuoteRequestCallback(BestFiveFragment2 f) {
        this.fragment = f;
    }

    @Override
    public void onMessage(ResponsePacket response) {
        // Success requires both code and errorCode to be 0, and only the first parsed stock is
        // used.
        if ((response.code == 0) && response.errorCode == 0) {
            STKItem item = ParserTelegram.parseBytes(ParserType.QUERY,
                    ConfigLoader.copyBytes(response.payload)).stocks.get(0);
            // The item is posted rather than applied here so that the view update runs on the
            // handler's thread.
            Message msg = new Message();
            // refresh all
            msg.what = 0;
            msg.obj = item;
            fragment.handler.sendMessage(msg);

        } else {
            ToastUtility.showToast(fragment.activity, fragment.props.getProperty("GetStockError"));
            fragment.host.clearData();
        }
    }

    /**
     * A closed connection gets the same cleanup as an error response, but uses the
     * "GetStockTimeout" message.
     */
    @Override
    public void onClose() {
        ToastUtility.showToast(fragment.activity, fragment.props.getProperty("GetStockTimeout"));
        fragment.host.clearData();
    }
}
