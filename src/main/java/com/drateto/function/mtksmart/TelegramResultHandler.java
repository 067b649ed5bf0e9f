/*
 * Applies a full page of quotes, writing each STKItem in the StockPage to the row that
 * positionBundle maps its code to.
 */
package com.drateto.function.mtksmart;

import android.os.Handler;
import android.os.Message;

import com.drateto.telegram.parser.StockPage;
import com.drateto.variable.object.STKItem;

class TelegramResultHandler implements Handler.Callback {
    final CrossDayDelFragment parent;

    TelegramResultHandler(CrossDayDelFragment parent) {
        this.parent = parent;
    }

    @Override
    public boolean handleMessage(Message msg) {
        StockPage page = (StockPage) msg.obj;
        for (STKItem item : page.stocks) {
            // A code missing from positionBundle reads as 0, so that item updates the first row.
            int pos = parent.positionBundle.getInt(item.code);
            parent.updateItem(pos, item);
        }
        return true;
    }
}
