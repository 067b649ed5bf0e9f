/*
 * Applies a full query result to the list. Each returned stock goes to the row that positionBundle
 * maps its code to and is merged into stockItems. Then the pending flag is cleared, message 16
 * posted, page buttons updated, and the page refreshed and given the returned stocks.
 */
package com.drateto.function;

import android.os.Handler;
import android.os.Message;

import com.drateto.network.NetworkLogger;
import com.drateto.telegram.parser.StockPage;
import com.drateto.variable.object.STKItem;
import com.drateto.variable.utility.StockItemUtils;

class QueryDataCallback implements Handler.Callback {
    final FinanceListFragment owner;

    QueryDataCallback(FinanceListFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public boolean handleMessage(Message msg) {
        NetworkLogger.log("==handlerQueryData==");
        StockPage stockPage = (StockPage) msg.obj;
        for (STKItem item : stockPage.stocks) {
            // Bundle.getInt returns 0 for a code missing from positionBundle, so such a stock
            // lands on the first row.
            int index = this.owner.positionBundle.getInt(item.code);
            this.owner.listManager.getPage().updateItem(index, item, false);
            StockItemUtils.mergeItem(this.owner.stockItems.get(index), item);
        }
        // Cleared only after every row is merged, so message 16 and the button update see the
        // finished data.
        this.owner.dataPending = false;
        this.owner.mainHandler.sendEmptyMessage(16);
        this.owner.updatePageButtons();
        this.owner.listManager.getPage().refresh();
        this.owner.listManager.getPage().setItems(stockPage.stocks);
        return true;
    }
}
