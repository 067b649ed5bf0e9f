/*
 * Applies pushed quote updates to the finance list. Each payload is parsed, merged into the
 * matching stored item, and the fragment's handler gets message 1 with the changed row. Status
 * changes are ignored.
 */
package com.drateto.function;

import android.os.Message;

import com.drateto.network.DataListener;
import com.drateto.telegram.parser.ParserTelegram;
import com.drateto.telegram.parser.ParserTelegram.ParserType;
import com.drateto.variable.object.STKItem;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.StockItemUtils;

class PushCallback implements DataListener {
    final TvFinanceListFragment fragment;
    
    PushCallback(TvFinanceListFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void onStatus(String serviceName, String status) {
    }
    
    @Override
    public void onData(String topicName, String itemId, byte[] payload) {
        byte[] byteData = ConfigLoader.copyBytes(payload);
        STKItem stockItem = ParserTelegram.parseBytes(ParserType.PUSH, byteData).stocks.get(0);
        // Updates are dropped for codes missing from either the position bundle or the name
        // bundle.
        if (fragment.positionBundle.containsKey(stockItem.code) && fragment.nameBundle.containsKey(stockItem.code)) {
            int currentPosition = fragment.positionBundle.getInt(stockItem.code);
            stockItem.name = fragment.nameBundle.getString(stockItem.code);
            // The stored item is read at itemPositionBundle's index but written back at
            // positionBundle's index, so the two maps must agree for the right row to change.
            STKItem mergedItem = fragment.itemSet.get(fragment.itemPositionBundle.getInt(stockItem.code));
            StockItemUtils.mergeItem(mergedItem, stockItem);
            fragment.itemSet.set(currentPosition, mergedItem);
            Message updateMessage = Message.obtain();
            updateMessage.arg1 = currentPosition;
            updateMessage.what = 1;
            fragment.handler.sendMessage(updateMessage);
        }
    }
}
