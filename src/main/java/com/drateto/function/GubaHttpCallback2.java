/*
 * Receives the hot-list HTTP response, parses it with TelegramResponseParser into stockData or
 * topicData according to groupType, and posts message 10 so the adapter is rebound on the
 * handler's thread. Errors are only logged.
 */
package com.drateto.function;

import android.util.Log;

import com.drateto.network.Response;
import com.drateto.network.ResultListener;
import com.drateto.telegram.parser.TelegramResponseParser;

class GubaHttpCallback2 implements ResultListener {
    final GubaHomeHotFragment fragment;
    GubaHttpCallback2(GubaHomeHotFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(Response httpData) {
        // A null or empty service body returns before parsing, so no rebind is posted.
        if (httpData.service == null || "".equals(httpData.service)) {
            return;
        }

        Log.d("GubaHomeHotFragment", "home_callback  httpData.data " + httpData.service);

        if(fragment.groupType == 2) {
            fragment.stockData = TelegramResponseParser.parseGubaList(httpData.service);
        } else if(fragment.groupType == 3) {
            fragment.topicData = TelegramResponseParser.parseGubaList(httpData.service);
        }

        // binding adapter
        fragment.handler.sendEmptyMessage(10);
    }

    @Override
    public void onError(int exception, String message) {
        Log.d("GubaHomeHotFragment", " exception code " + exception + " message " + message);
    }
}
