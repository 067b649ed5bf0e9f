package com.drateto.trade.account;

import android.os.Message;

/**
 * Tells MyStockList's listener, as message 3, that the query went out.
 */
class PostMessageWhat3Runnable implements Runnable {
    final MyStockList owner;
    final String query;

    PostMessageWhat3Runnable(MyStockList owner, String query) {
        this.owner = owner;
        this.query = query;
    }

    @Override
    public void run() {
        owner.callback.handleMessage(Message.obtain(null, 3, query));
    }
}
