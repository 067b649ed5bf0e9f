/*
 * Receives the reply to the quote search sent by QuoteListFragment.searchQuotes and hands the
 * result back to the fragment.
 */
package com.drateto.function;

import com.drateto.network.ResponseHandler;
import com.drateto.network.ResponsePacket;
import com.drateto.telegram.parser.ParserTelegram;
import com.drateto.variable.object.StockPage;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.ToastUtility;

class QuoteListResponseListener implements ResponseHandler {
    final QuoteListFragment fragment;

    QuoteListResponseListener(QuoteListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onMessage(ResponsePacket response) {
        // Only a reply with both code and errorCode equal to 0 counts as success.
        if (response.code == 0 && response.errorCode == 0) {
            if (this.fragment.quoteResult == null) {
                this.fragment.quoteResult = new StockPage();
            }
            // The parsed page from a copy of the payload replaces quoteResult. Message 9
            // (msgLoaded) is then posted.
            this.fragment.quoteResult = ParserTelegram.parseStockPage(ConfigLoader.copyBytes(response.payload));
            this.fragment.uiHandler.sendEmptyMessage(9);
            return;
        }
        // On failure the reply's topic is shown as a toast and the host data is cleared.
        ToastUtility.showToast(this.fragment.activity, response.topic);
        this.fragment.host.clearData();
    }

    @Override
    public void onClose() {
        // Closing the connection posts message 10 (msgLoading).
        this.fragment.uiHandler.sendEmptyMessage(10);
    }
}
