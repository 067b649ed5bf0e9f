/*
 * Receives pushed quote data, matches it to a grid item and hands the update to the fragment's
 * handler.
 */
package com.drateto.function;

import android.os.Message;

import com.drateto.network.DataListener;
import com.drateto.telegram.parser.ParserTelegram;
import com.drateto.variable.object.STKItem;
import com.drateto.variable.utility.ConfigLoader;

class QuoteUpdateListener implements DataListener {
    final CrossExchangeFragment fragment;

    QuoteUpdateListener(CrossExchangeFragment _fragment) {
        super();
        fragment = _fragment;
    }

    @Override
    public void onStatus(String source, String status) {

    }

    @Override
    public void onData(String source, String id, byte[] inputBytes) {
        // Only the first stock of each parsed push is used, and the bytes are copied before
        // parsing.
        STKItem item = ParserTelegram.parseBytes(ParserTelegram.ParserType.PUSH, ConfigLoader.copyBytes(inputBytes)).stocks.get(0);
        // Codes missing from positions or names, which subscribeQuotes fills, are ignored.
        if (fragment.positions.containsKey(item.code) && fragment.names.containsKey(item.code)) {
            int position = fragment.positions.getInt(item.code);
            // The stored display name replaces the pushed one.
            item.name = fragment.names.getString(item.code);
            // items is updated before message 0 is posted, so updateItem reads the new deal at
            // this position.
            fragment.items.set(position, item);
            Message message = Message.obtain();
            message.arg1 = position;
            message.what = 0;
            fragment.handler.sendMessage(message);
        }
    }
}
