/*
 * Receives pushed status lines and quote data for the fragment. A status naming a listed code
 * posts message 0. A data packet for a listed code is merged into selectedItems and posted as
 * message 2, with the row index in arg1.
 */
package com.drateto.function;

import android.os.Message;

import com.drateto.network.DataListener;
import com.drateto.telegram.parser.ParserTelegram;
import com.drateto.telegram.parser.StockPage;
import com.drateto.variable.object.STKItem;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.StockItemUtils;

class PushQuoteListener2 implements DataListener {
    final FinanceListFragment3 owner;

    PushQuoteListener2(FinanceListFragment3 host) {
        owner = host;
    }

    public void onStatus(String groupCode, String status) {
        owner.host.attachActivity(owner.activity, status);

        try {
            // Splits the part after the first ";" on "@@" and takes field 6 as the code:
            // "x;a@@b@@c@@d@@e@@f@@C" gives "C". A malformed line throws, and the exception is
            // only logged.
            String payload = status.split(";")[1];
            String[] fields = payload.split("@@");
            if (owner.positionBundle != null && owner.positionBundle.containsKey(fields[6])) {
                owner.uiHandler.sendEmptyMessage(0);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }

    }

    public void onData(String groupCode, String productCode, byte[] data) {
        StockPage stockPageTable = ParserTelegram.parseBytes(ParserTelegram.ParserType.PUSH, ConfigLoader.copyBytes(data));
        // Assumes the packet parses to at least one stock, and uses only the first.
        STKItem item = stockPageTable.stocks.get(0);


        if (owner.positionBundle != null && owner.positionBundle.containsKey(item.code)) {
            int position = owner.positionBundle.getInt(item.code);
            item.name = owner.nameBundle.getString(item.code);

            // The merge target is found through itemPositionBundle, but the write goes to the
            // positionBundle index. The item's name is replaced with the one stored in nameBundle.
            STKItem existingItem = owner.selectedItems.get(owner.itemPositionBundle.getInt(item.code));
            StockItemUtils.mergeItem(existingItem, item);

            owner.selectedItems.set(position, existingItem);

            Message message = Message.obtain();
            message.arg1 = position;
            message.what = 2;
            owner.uiHandler.sendMessage(message);
        }


    }
}
