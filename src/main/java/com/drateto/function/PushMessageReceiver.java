/*
 * Receives pushed quote data and parses a copy of the bytes as a PUSH telegram. When the first
 * parsed stock's code matches host.stockItem, that stock goes to the fragment's uiHandler as
 * message 8. Status callbacks are ignored.
 */
package com.drateto.function;

import android.os.Message;

import com.drateto.network.DataListener;
import com.drateto.telegram.parser.ParserTelegram;
import com.drateto.telegram.parser.ParserTelegram.ParserType;
import com.drateto.variable.object.STKItem;
import com.drateto.variable.utility.ConfigLoader;

class PushMessageReceiver implements DataListener {

    final AlertNotificationFragment host;

    PushMessageReceiver(AlertNotificationFragment host) {
        this.host = host;
    }

    @Override
    public void onStatus(String topic, String status) {
    }

    @Override
    public void onData(String topic, String key, byte[] data) {
        // Only stocks.get(0) is used, so any further stocks in the same push are dropped.
        STKItem item = ParserTelegram.parseBytes(
                ParserType.PUSH,
                ConfigLoader.copyBytes(data)).stocks.get(0);

        // only forward pushes for the stock currently shown
        if (item.code.equals(host.stockItem.code)) {
            // The parsed item travels in obj, so the handler receives the whole stock rather than
            // a copy of single fields.
            Message msg = new Message();
            msg.what = 8;
            msg.obj = item;
            host.uiHandler.sendMessage(msg);
        }
    }
}
