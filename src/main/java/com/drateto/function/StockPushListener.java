/*
 * Receives pushed quote bytes and parses the first stock. When its code matches the selected item,
 * it is merged into the list entry found through itemTable. Only when that entry is the selected
 * one is message 1 posted to uiHandler, so the view work runs on the handler's thread.
 */
package com.drateto.function;

import android.os.Message;

import com.drateto.network.DataListener;
import com.drateto.telegram.parser.ParserTelegram;
import com.drateto.variable.object.STKItem;
import com.drateto.variable.utility.StockItemUtils;

class StockPushListener implements DataListener {
    final StockDetailFragment6 owner;

    StockPushListener(StockDetailFragment6 fragment) {
        this.owner = fragment;
    }

    @Override
    public void onStatus(String id, String status) { }

    @Override
    public void onData(String prodID, String mktCode, byte[] data) {
        STKItem newData = ParserTelegram.parseBytes(ParserTelegram.ParserType.PUSH, data).stocks.get(0);
        if (owner.itemSet != null) {
            // Pushes for any code other than the selected item's are ignored.
            if (owner.itemSet.get(owner.itemPosition).code.equals(newData.code)) {
                // Bundle.getInt returns 0 for a code that is not in itemTable. The check below
                // uses -1 as its default, so a code missing from the table is merged at index 0
                // but sends no message.
                STKItem item = owner.itemSet.get(owner.itemTable.getInt(newData.code));
                StockItemUtils.mergeItem(item, newData);
                owner.itemSet.set(owner.itemTable.getInt(newData.code), item);
                if (owner.itemTable.getInt(newData.code, -1) == owner.itemPosition) {
                    Message msg = new Message();
                    msg.what = 1;
                    msg.obj = newData;
                    owner.uiHandler.sendMessage(msg);
                }
            }
        }
    }
}
