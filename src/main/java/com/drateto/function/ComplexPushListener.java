/*
 * Handles pushed bytes from the network layer. It parses them as a push page, merges the first
 * stock into the fragment's stored copy, and asks the UI handler (what 1) to redraw when that
 * stock is the one on screen. Status callbacks are ignored.
 */
package com.drateto.function;

import android.os.Message;

import com.drateto.network.DataListener;
import com.drateto.telegram.parser.ParserTelegram;
import com.drateto.telegram.parser.StockPage;
import com.drateto.variable.object.STKItem;
import com.drateto.variable.utility.StockItemUtils;

class ComplexPushListener implements DataListener {
    final TvComplexFragment owner;

    ComplexPushListener(TvComplexFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onStatus(String host, String status) {
    }

    @Override
    public void onData(String host, String dataSender, byte[] data) {
        StockPage pt = ParserTelegram.parseBytes(ParserTelegram.ParserType.PUSH, data);
        STKItem item = pt.stocks.get(0);
        // Pushes for any code other than the shown item's are dropped, so only that item's stored
        // copy is kept current.
        if (owner.stockItems != null &&
                owner.stockItems.get(owner.itemPosition).code.equals(item.code)) {
            STKItem update = owner.stockItems.get(owner.itemTable.getInt(item.code));
            StockItemUtils.mergeItem(update, item);
            owner.stockItems.set(owner.itemTable.getInt(item.code), update);
            if (owner.itemTable.getInt(item.code, -1) == owner.itemPosition) {
                Message msg = new Message();
                msg.what = 1;
                msg.obj = item;
                owner.uiHandler.sendMessage(msg);
            }
        }
    }
}
