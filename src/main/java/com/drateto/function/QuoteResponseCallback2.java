/*
 * Receives the network reply for BaseTypeQuoteFragment. A success packet is copied, parsed into a
 * StockPage and posted as message 2 to the fragment's handler, so the UI work runs on that
 * handler's thread; a closed connection becomes message 3.
 */
package com.drateto.function;

import android.os.Message;

import com.drateto.network.ResponseHandler;
import com.drateto.network.ResponsePacket;
import com.drateto.telegram.parser.ParserTelegram;
import com.drateto.variable.object.StockPage;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.ToastUtility;

class QuoteResponseCallback2 implements ResponseHandler {

    final BaseTypeQuoteFragment owner;

    QuoteResponseCallback2(BaseTypeQuoteFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onMessage(ResponsePacket packet) {
        // Both code and errorCode must be 0; otherwise packet.topic is shown as a toast and the
        // host's data is cleared.
        if (packet.code == 0 && packet.errorCode == 0) {
            byte payload[] = ConfigLoader.copyBytes(packet.payload);
            StockPage result = ParserTelegram.parseStockPage(payload);

            Message msg = owner.handler.obtainMessage();
            msg.obj = result;
            msg.what = 2;
            owner.handler.sendMessage(msg);
        } else {
            ToastUtility.showToast(owner.activity, packet.topic);
            owner.host.clearData();
        }
    }

    @Override
    public void onClose() {
        owner.handler.sendEmptyMessage(3);
    }
}
