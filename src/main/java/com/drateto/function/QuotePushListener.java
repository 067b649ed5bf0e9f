/*
 * Receives pushed quote data, merges it into the frame's list entry for the stock being viewed,
 * and hands a copy of the merged entry plus the pushed values to the frame's message handler as
 * message 5 for the UI update.
 */
package com.drateto.function;

import android.os.Bundle;
import android.os.Message;

import com.drateto.network.DataListener;
import com.drateto.telegram.parser.ParserTelegram;
import com.drateto.telegram.parser.StockPage;
import com.drateto.variable.object.STKItem;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.StockItemUtils;

class QuotePushListener implements DataListener {
    final StockDetailDoubleFrame frame;

    QuotePushListener(StockDetailDoubleFrame frame) {
        this.frame = frame;
    }

    @Override
    public void onStatus(String topic, String status) {
    }

    @Override
    public void onData(String topic, String key, byte[] payload) {
        byte[] bytes = ConfigLoader.copyBytes(payload);
        StockPage telegram = ParserTelegram.parseBytes(ParserTelegram.ParserType.PUSH, bytes);
        STKItem item = telegram.stocks.get(0);
        // Pushes for any stock other than the one at frame.index are ignored; savedExtras maps a
        // stock code to its position in items.
        if (frame.items != null && frame.items.get(frame.index).code.equals(item.code)) {
            STKItem updated = frame.items.get(frame.savedExtras.getInt(item.code));
            StockItemUtils.mergeItem(updated, item);
            frame.items.set(frame.savedExtras.getInt(item.code), updated);
            // With the default of -1, a code that has no saved position never triggers a UI
            // update.
            if (frame.savedExtras.getInt(item.code, -1) == frame.index) {
                // The merged entry is copied into a new item, so the message carries its own
                // object rather than the list entry.
                STKItem copy = new STKItem();
                StockItemUtils.copyItem(copy, frame.items.get(frame.index));
                Message msg = new Message();
                msg.what = 5;
                Bundle bundle = new Bundle();
                bundle.putParcelable("Original", copy);
                bundle.putParcelable("Update", item);
                msg.setData(bundle);
                frame.messageHandler.sendMessage(msg);
            }
        }
    }
}
