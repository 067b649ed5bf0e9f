/*
 * Applies a page of quotes to the fragment's list on dataHandler: each stock's row comes from
 * positionBundle by code and the quote is merged through updateStockItem, then the adapter
 * receives the list and a change notice. A code missing from positionBundle falls back to row 0.
 */
package com.drateto.function.mtksmart;

import android.os.Handler;
import android.os.Message;

import com.drateto.telegram.parser.StockPage;
import com.drateto.variable.object.STKItem;

class StockItemMessageHandler implements Handler.Callback {

    final SmartContentFragment owner;

    StockItemMessageHandler(SmartContentFragment owner) {
        this.owner = owner;
    }

    @Override
    public boolean handleMessage(Message msg) {
        StockPage stockPage = (StockPage) msg.obj;

        for (STKItem item : stockPage.stocks) {
            int position = owner.positionBundle.getInt(item.code, 0);
            owner.updateStockItem(position, item);
        }
        if (owner.adapter != null) {
            owner.adapter.setItems(owner.stockItems);
            owner.adapter.notifyDataSetChanged();
        }
        return true;
    }
}
