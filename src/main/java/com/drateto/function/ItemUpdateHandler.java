/*
 * Handler callback that treats each message's obj as an STKItem and asks the fragment to request
 * that item's details, reporting the message handled.
 */
package com.drateto.function;

import android.os.Handler;
import android.os.Message;

import com.drateto.variable.object.STKItem;

class ItemUpdateHandler implements Handler.Callback {
    final FinanceListManagerFragment owner;

    ItemUpdateHandler(FinanceListManagerFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public boolean handleMessage(Message msg) {
        STKItem item = (STKItem) msg.obj;
        this.owner.requestItemDetail(item);
        return true;
    }
}
