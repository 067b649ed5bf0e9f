/*
 * Push listener for QuotesDetailFragment. It parses each pushed frame and merges the first stock
 * into the fragment's stored list. When that stock is the one on screen, it posts what 1 with the
 * pushed item to the fragment's message handler.
 */
package com.drateto.function;

import android.os.Message;

import com.drateto.network.DataListener;
import com.drateto.telegram.parser.ParserTelegram;
import com.drateto.telegram.parser.StockPage;
import com.drateto.telegram.parser.ParserTelegram.ParserType;
import com.drateto.variable.object.STKItem;
import com.drateto.variable.utility.StockItemUtils;

class DetailPushListener implements DataListener {
    final QuotesDetailFragment owner;

    DetailPushListener(QuotesDetailFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onData(String topic, String message, byte[] data) {
        StockPage parser = ParserTelegram.parseBytes(ParserType.PUSH, data);
        STKItem pushItem = parser.stocks.get(0);
        // Frames for any code other than the item at itemPosition are ignored. itemTable maps a
        // code to its index in stockItems, and the merged item is written back at that same index.
        if (this.owner.stockItems != null && this.owner.stockItems.get(this.owner.itemPosition).code.equals(pushItem.code)) {
            STKItem item = this.owner.stockItems.get(this.owner.itemTable.getInt(pushItem.code));
            StockItemUtils.mergeItem(item, pushItem);
            this.owner.stockItems.set(this.owner.itemTable.getInt(pushItem.code), item);
            if (this.owner.itemTable.getInt(pushItem.code, -1) == this.owner.itemPosition) {
                Message sm = new Message();
                sm.what = 1;
                sm.obj = pushItem;
                this.owner.messageHandler.sendMessage(sm);
            }
        }
    }

    @Override
    public void onStatus(String aTopic, String aStatus) {
    }
}
