package com.drateto.trade.account;

import android.os.Message;

/**
 * Hands MyStockList's message text to its listener as message 2.
 */
class PostMessageWhat2Runnable implements Runnable {
    final MyStockList owner;
    final String text;

    PostMessageWhat2Runnable(MyStockList owner, String text) {
        this.owner = owner;
        this.text = text;
    }

    @Override
    public void run() {
        owner.callback.handleMessage(Message.obtain(null, 2, text));
    }
}
