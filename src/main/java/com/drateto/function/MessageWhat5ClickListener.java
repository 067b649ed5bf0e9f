/*
 * On click, sends a message with what 5 to the host's mainHandler, carrying the stored pair of
 * integers in arg1 and arg2 for that handler to interpret.
 */
package com.drateto.function;

import android.os.Message;
import android.view.View;

class MessageWhat5ClickListener implements View.OnClickListener {
    final FinanceListAdapter outer;
    final int secondArg;
    final int firstArg;

    MessageWhat5ClickListener(FinanceListAdapter outer, int first, int second) {
        this.outer = outer;
        this.firstArg = first;
        this.secondArg = second;
    }

    @Override
    public void onClick(View v) {
        Message message = new Message();
        message.what = 5;
        message.arg1 = this.firstArg;
        message.arg2 = this.secondArg;
        this.outer.host.mainHandler.sendMessage(message);
    }
}
