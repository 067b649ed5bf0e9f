/*
 * Push listener for DetailQuotesFragment. It parses each push payload, uses only the first stock,
 * and merges that stock into the list when it is the shown item. It then sends message 1 with the
 * pushed item to the fragment's handler.
 */
package com.drateto.function;

import android.os.Message;

import com.drateto.network.DataListener;
import com.drateto.telegram.parser.ParserTelegram;
import com.drateto.variable.object.STKItem;
import com.drateto.variable.utility.StockItemUtils;

class PushQuoteListener3 implements DataListener {

    private final DetailQuotesFragment fragment;

    PushQuoteListener3(DetailQuotesFragment detailQuotesFragment) {
        this.fragment = detailQuotesFragment;
    }

    @Override
    public void onStatus(String topic, String status) {
    }

    @Override
    public void onData(String telegramType, String telegramData, byte[] telegramPayload) {
        STKItem replaceItem = ParserTelegram.parseBytes(ParserTelegram.ParserType.PUSH, telegramPayload).stocks.get(0);

        // The check uses the code of the shown item, so pushes for other items are dropped even if
        // itemTable contains them.
        if (fragment.stkItems != null && fragment.stkItems.get(fragment.position).code.equals(replaceItem.code)) {
            // Bundle.getInt returns 0 for a missing key, so this lookup needs every code to be
            // present in itemTable.
            STKItem updatedItem = fragment.stkItems.get(fragment.itemTable.getInt(replaceItem.code));

            StockItemUtils.mergeItem(updatedItem, replaceItem);

            fragment.stkItems.set(fragment.itemTable.getInt(replaceItem.code), updatedItem);

            // With -1 as the default, a missing code never matches. The message is sent only when
            // the table index equals the shown position.
            if (fragment.itemTable.getInt(replaceItem.code, -1) == fragment.position) {
                Message message = new Message();
                message.what = 1;
                message.obj = replaceItem;
                fragment.handler.sendMessage(message);
            }
        }
    }
}
