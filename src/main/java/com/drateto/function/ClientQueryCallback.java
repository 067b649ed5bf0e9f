/*
 * Handles a query reply for AlertConditionFragment. On a packet whose code and error code are both
 * zero, it parses the payload as a query page. When that page's index is positive, it posts the
 * page's stocks to the fragment's UI handler as message 14. Any other packet shows its topic as a
 * toast.
 */
package com.drateto.function;

import com.drateto.network.ResponseHandler;
import com.drateto.network.ResponsePacket;
import com.drateto.telegram.parser.ParserTelegram;
import com.drateto.telegram.parser.StockPage;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.ToastUtility;

import android.os.Message;

class ClientQueryCallback implements ResponseHandler {

    final AlertConditionFragment fragment;
    ClientQueryCallback(AlertConditionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onMessage(ResponsePacket packet) {
        if(packet.code == 0 && packet.errorCode == 0) {
            final StockPage queryPage = ParserTelegram.parseBytes(ParserTelegram.ParserType.QUERY, ConfigLoader.copyBytes(packet.payload));
            // A page index of zero or less is dropped silently, and nothing reaches the UI
            // handler.
            if (queryPage.pageIndex > 0) {
                final Message msg = fragment.uiHandler.obtainMessage();
                msg.obj = queryPage.stocks;
                msg.what = 14;
                fragment.uiHandler.sendMessage(msg);
            }
        } else {
            ToastUtility.showToast(fragment.activity, packet.topic);
        }
    }

    @Override
    public void onClose() {

    }
}
