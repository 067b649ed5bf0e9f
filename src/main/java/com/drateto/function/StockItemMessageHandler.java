package com.drateto.function;

import android.os.Handler;
import android.os.Message;

import com.drateto.variable.object.STKItem;

/**
 * Runs a queued poll. msg.obj must be the STKItem that StockQuoteRequestCallback put there.
 */
class StockItemMessageHandler implements Handler.Callback {
    final FinanceListManagerFragment2 fragment;

    StockItemMessageHandler(FinanceListManagerFragment2 financeListManagerFragment) {
        this.fragment = financeListManagerFragment;
    }

    @Override
    public boolean handleMessage(Message msg) {
        STKItem item = (STKItem) msg.obj;
        this.fragment.requestItemDetail(item);
        // Returning true marks the message handled, so the Handler does not process it further.
        return true;
    }
}
