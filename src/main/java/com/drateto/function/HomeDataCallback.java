/*
 * Receives the home data reply: a non-empty service string is parsed by TelegramResponseParser
 * into the fragment's gubaData, and message 10 then asks the handler to bind the list. Errors are
 * only logged.
 */
package com.drateto.function;

import android.util.Log;

import com.drateto.network.Response;
import com.drateto.network.ResultListener;
import com.drateto.telegram.parser.TelegramResponseParser;

class HomeDataCallback implements ResultListener {

    final GubaHomeFragment fragment;

    HomeDataCallback(GubaHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(Response response) {

        if (response.service != null && !"".equals(response.service)) {

            Log.d("GubaHomeFragment", "home_callback  httpData.data " + response.service);

            fragment.gubaData = TelegramResponseParser.parseHotList(response.service);

            // gubaData is written before the message is sent, and the views are touched only when
            // the handler processes it.
            fragment.handler.sendEmptyMessage(10);
        }
    }

    @Override
    public void onError(int responseCode, String message) {
        Log.d("GubaHomeFragment", " exception code " + responseCode + " message " + message);
    }
}
