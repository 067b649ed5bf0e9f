/*
 * Receives pushed quote data, parses it as a PUSH stock page and merges its first stock into the
 * matching entry of owner.stockItems. That entry is located through extraBundle, which maps a
 * stock code to its index. Pushes for any stock other than the one at currentIndex are ignored;
 * for that stock, message 5 is posted so the visible fragments update on the UI thread.
 */
package com.drateto.function;

import android.os.Message;

import com.drateto.network.DataListener;
import com.drateto.telegram.parser.ParserTelegram;
import com.drateto.telegram.parser.ParserTelegram.ParserType;
import com.drateto.telegram.parser.StockPage;
import com.drateto.variable.object.STKItem;
import com.drateto.variable.utility.StockItemUtils;

class PushListener4 implements DataListener {

    final StockDetailFragment3 owner;

    PushListener4(StockDetailFragment3 owner) {
        this.owner = owner;
    }

    @Override
    public void onStatus(String status, String msg) {
    }

    @Override
    public void onData(String marketCode, String objectCode, byte[] data) {
        StockPage stockPage = ParserTelegram.parseBytes(ParserType.PUSH, data);
        STKItem item = stockPage.stocks.get(0);
        if (owner.stockItems != null && owner.stockItems.get(owner.currentIndex).code.equals(item.code)) {
            // getInt without a default yields 0 for a code that extraBundle does not hold.
            STKItem stkItem = owner.stockItems.get(owner.extraBundle.getInt(item.code));
            StockItemUtils.merge(stkItem, item);
            owner.stockItems.set(owner.extraBundle.getInt(item.code), stkItem);
            if (owner.extraBundle.getInt(item.code, -1) == owner.currentIndex) {
                // forward the pushed data to the visible pages
                Message m = new Message();
                m.what = 5;
                m.obj = item;
                owner.uiHandler.sendMessage(m);
            }
        }
    }

}
