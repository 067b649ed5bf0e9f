/*
 * Applies one pushed quote, where what is the row index and obj is the STKItem; the update is
 * skipped until the fragment's hasUpdated flag is set.
 */
package com.drateto.function.mtksmart;

import android.os.Handler;
import android.os.Message;

import com.drateto.variable.object.STKItem;

class QuoteUpdateHandler implements Handler.Callback {
    final CrossDayDelFragment parent;

    QuoteUpdateHandler(CrossDayDelFragment parent) {
        this.parent = parent;
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (parent.hasUpdated) {
            int pos = msg.what;
            STKItem item = (STKItem) msg.obj;
            parent.updateItem(pos, item);
        }
        return true;
    }
}
