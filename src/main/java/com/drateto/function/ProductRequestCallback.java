/*
 * Receives the product query reply for a BaseTypeQuoteFragment2 and forwards it to that fragment's
 * handler. A reply counts as good only when code and errorCode are both 0. Its payload is then
 * copied, parsed into a StockPage and sent as message 2. Any other reply shows the packet topic as
 * a toast and clears host data, and a closed connection sends message 3.
 */
package com.drateto.function;

import android.os.Message;

import com.drateto.network.ResponseHandler;
import com.drateto.network.ResponsePacket;
import com.drateto.telegram.parser.ParserTelegram;
import com.drateto.variable.object.StockPage;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.ToastUtility;

class ProductRequestCallback implements ResponseHandler {

    final BaseTypeQuoteFragment2 owner;

    ProductRequestCallback(BaseTypeQuoteFragment2 owner) {
        this.owner = owner;
    }

    @Override
    public void onMessage(ResponsePacket packet) {
        if (packet.code == 0 && packet.errorCode == 0) {
            StockPage stockPage = ParserTelegram.parseStockPage(ConfigLoader.copyBytes(packet.payload));
            Message message = owner.handler.obtainMessage();
            message.obj = stockPage;
            message.what = 2;
            owner.handler.sendMessage(message);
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
