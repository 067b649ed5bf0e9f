package com.drateto.function.classical;

import android.os.Message;

import com.drateto.network.DataListener;
import com.drateto.telegram.parser.ParserTelegram;
import com.drateto.variable.object.STKItem;
import com.drateto.variable.utility.StockItemUtils;

/**
 * Listener for push quote updates.
 *
 * Receives and processes real-time push data, updating stock items and triggering UI refresh when necessary.
 */
class PushQuoteListener implements DataListener {

    private final ClassicalQuotedMainFragment owner;

    /**
     * @param owner Reference to the ClassicalQuotedMainFragment instance.
     */
    PushQuoteListener(ClassicalQuotedMainFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onStatus(String topic, String status) {
        // No implementation needed for status updates.
    }

    /**
     * Processes incoming push data, updates stock items, and triggers a refresh if needed.
     *
     * @param topic Data topic.
     * @param id Identifier.
     * @param data Serialized push data.
     */
    @Override
    public void onData(String topic, String id, byte[] data) {
        // Only the first parsed item of each push packet is used.
        STKItem posItem = ParserTelegram.parseBytes(ParserTelegram.ParserType.PUSH, data).stocks.get(0);
        // Pushes that arrive before the item list exists are dropped.
        if (owner.stockItems != null) {
            STKItem item = owner.stockItems.get(owner.itemPosition);
            // Only pushes for the currently selected item are merged.
            if (item.code.equals(posItem.code)) {
                // detailConfig maps a stock code to its index in stockItems. The merged item
                // replaces that slot and also becomes stockItem.
                STKItem newItem = owner.stockItems.get(owner.detailConfig.getInt(posItem.code));
                StockItemUtils.mergeItem(newItem, posItem);
                owner.stockItem = newItem;
                owner.stockItems.set(owner.detailConfig.getInt(posItem.code), newItem);

                // With default -1, a code without an index never posts. Only a match with
                // itemPosition sends message 5 to the handler.
                if (owner.detailConfig.getInt(posItem.code, -1) == owner.itemPosition) {
                    Message m = new Message();
                    m.what = 5;
                    m.obj = posItem;


                    owner.handler.sendMessage(m);
                }
            }

        }
    }
}
