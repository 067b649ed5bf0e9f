/*
 * Network response handler for the type quote request. A packet with code 0 and errorCode 0 is
 * parsed into a StockPage, which is stored on the fragment. Message 0 is then posted so that the
 * grid is updated on the handler's thread. Any other packet shows its topic as a toast and clears
 * the host data. A close posts message 1, which the handler reports as a server timeout.
 */
package com.drateto.function;

import com.drateto.network.ResponseHandler;
import com.drateto.network.ResponsePacket;
import com.drateto.telegram.parser.ParserTelegram;
import com.drateto.variable.object.StockPage;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.ToastUtility;

class TelegramResponseCallback2 implements ResponseHandler {
    final TypeQuoteListFragment fragment;

    TelegramResponseCallback2(TypeQuoteListFragment typeQuoteListFragment) {
        this.fragment = typeQuoteListFragment;
    }

    @Override
    public void onMessage(ResponsePacket packet) {
        if (packet.code == 0 && packet.errorCode == 0) {
            if (this.fragment.quoteList == null) {
                this.fragment.quoteList = new StockPage();
            }
            byte[] src = packet.payload;
            // The parsed page replaces quoteList as a whole.
            this.fragment.quoteList = ParserTelegram.parseStockPage(ConfigLoader.copyBytes(src));
            // Views are not touched here; the handler does that when it processes message 0.
            this.fragment.handler.sendEmptyMessage(0);
            return;
        }
        ToastUtility.showToast(this.fragment.activity, packet.topic);
        this.fragment.host.clearData();
    }

    @Override
    public void onClose() {
        this.fragment.handler.sendEmptyMessage(1);
    }
}
