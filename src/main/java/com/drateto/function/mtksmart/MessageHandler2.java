/*
 * Applies a pushed quote to one list row: when the fragment's dataChanged flag is set, msg.what is
 * the row index and msg.obj the new STKItem; the fragment merges it, and the adapter receives a
 * fresh copy of stockItems and redraws.
 */
package com.drateto.function.mtksmart;

import android.os.Handler;
import android.os.Message;

import com.drateto.variable.object.STKItem;

class MessageHandler2 implements Handler.Callback {
    final SmartContentFragment owner;

    MessageHandler2(SmartContentFragment owner) {
        this.owner = owner;
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (owner.dataChanged) {
            int iPos = msg.what;
            STKItem item = (STKItem) msg.obj;
            owner.updateStockItem(iPos, item);
            if (owner.adapter != null) {
                owner.adapter.setItems(owner.stockItems);
                owner.adapter.notifyDataSetChanged();
            }
        }
        // True is returned even when dataChanged is false, so ignored updates are still consumed.
        return true;
    }
}
