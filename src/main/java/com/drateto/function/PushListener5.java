/*
 * Receives pushed quote bytes and reads the first stock in them. When its code matches the current
 * stock's, the push is merged into the fragment's stock item and the info view is refreshed on the
 * UI thread. pendingRefresh is then set so the next timer tick requests more NC data. Other codes
 * are ignored, and status callbacks do nothing.
 */
package com.drateto.function;

import com.drateto.network.DataListener;
import com.drateto.telegram.parser.ParserTelegram;
import com.drateto.variable.object.STKItem;
import com.drateto.variable.utility.StockItemUtils;

class PushListener5 implements DataListener {
    final RtDiagramFragment2 owner;

    PushListener5(RtDiagramFragment2 fragment) {
        super();
        this.owner = fragment;
    }

    @Override
    public void onData(String source, String key, byte[] data) {
        STKItem item = ParserTelegram.parseBytes(ParserTelegram.ParserType.PUSH, data).stocks.get(0);
        if(item.code.equals(this.owner.stockItem.code)) {
            StockItemUtils.mergeItem(this.owner.stockItem, item);
            this.owner.activity.runOnUiThread(new PushRefreshRunnable(this));
            this.owner.pendingRefresh = true;
        }
    }

    @Override
    public void onStatus(String source, String key) {
    }
}
