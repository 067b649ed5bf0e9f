/*
 * Receives pushed quote bytes, parses the first stock, and merges it into the frame's stored item
 * for that code, which is located through the code-to-index bundle savedExtras. A UI update
 * (message 5 carrying the push item) is posted only when the push belongs to the selected item.
 */
package com.drateto.function;

import android.os.Message;

import com.drateto.network.DataListener;
import com.drateto.telegram.parser.ParserTelegram;
import com.drateto.variable.object.STKItem;
import com.drateto.variable.utility.StockItemUtils;

class PushListener3 implements DataListener {

    private final StockDetailFrame2 outer;

    PushListener3(StockDetailFrame2 outer) {
        this.outer = outer;
    }

    @Override
    public void onStatus(String serverName, String status) {

    }

    @Override
    public void onData(String serverName, String type, byte[] value) {
        STKItem pushItem = ParserTelegram.parseBytes(ParserTelegram.ParserType.PUSH, value).stocks.get(0);

        // Pushes for any stock other than the selected one are dropped. The null check covers
        // pushes arriving before items is set.
        if (outer.items == null || !outer.items.get(outer.index).code.equals(pushItem.code))
            return;

        int savedIndex = outer.savedExtras.getInt(pushItem.code);
        STKItem storeItem = outer.items.get(savedIndex);
        StockItemUtils.mergeItem(storeItem, pushItem);
        outer.items.set(outer.savedExtras.getInt(pushItem.code), storeItem);

        // With the -1 default, a code missing from savedExtras can never equal index, so no update
        // is posted.
        if (outer.savedExtras.getInt(pushItem.code, -1) != outer.index)
            return;

        Message msg = new Message();

        msg.what = 5;
        msg.obj = pushItem;

        outer.handler4.sendMessage(msg);
    }
}
