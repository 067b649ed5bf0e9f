/*
 * Push listener for TransactionDetailFragment that forwards the extra tick rows of a pushed frame
 * to the fragment's UI handler as what 3, where they are merged into the list.
 */
package com.drateto.function;

import android.os.Message;

import com.drateto.network.DataListener;
import com.drateto.telegram.parser.ParserTelegram;
import com.drateto.telegram.parser.StockPage;
import com.drateto.telegram.parser.ParserTelegram.ParserType;
import com.drateto.variable.object.STKItem;

class PushListener7 implements DataListener {
    final TransactionDetailFragment owner;

    PushListener7(TransactionDetailFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onStatus(String aTopic, String aStatus) {
    }

    @Override
    public void onData(String topic, String message, byte[] data) {
        StockPage parser = ParserTelegram.parseBytes(ParserType.PUSH, data);
        STKItem stkItem = parser.stocks.get(0);
        // Rows are forwarded only when visibleFlag is 0, a stock is set, the pushed code matches
        // it and extraRows is present. Any other frame is dropped.
        if (this.owner.visibleFlag == 0 && this.owner.stockItem != null && stkItem.code.equals(this.owner.stockItem.code) && stkItem.extraRows != null) {
            Message sm = new Message();
            sm.what = 3;
            sm.obj = stkItem.extraRows;
            this.owner.uiHandler.sendMessage(sm);
        }
    }
}
