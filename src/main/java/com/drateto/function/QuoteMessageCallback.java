/*
 * Maps the quote fragment's handler messages to its methods: what 0 updates items with true, 1
 * refreshes data and 2 binds views. Other values return false, so Handler falls back to its own
 * handleMessage.
 */
package com.drateto.function;

import android.os.Handler;
import android.os.Message;

class QuoteMessageCallback implements Handler.Callback {
    final TvDetailQuoteFragment owner;

    QuoteMessageCallback(TvDetailQuoteFragment owner) {
        this.owner = owner;
    }

    @Override
    public boolean handleMessage(Message message) {
        switch (message.what) {
            case 0:
                owner.updateItems(true);
                return true;
            case 1:
                owner.refreshData();
                return true;
            case 2:
                owner.bindViews();
                return true;
            default:
                return false;
        }
    }
}
