package com.drateto.trade.order;

import android.os.Handler;
import android.os.Message;

class OrderMessageHandler11 extends Handler {
    final FuturesTouchOrder order;

    OrderMessageHandler11(FuturesTouchOrder order) {
        this.order = order;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1) {
            this.order.showTouchSetupDialog();
        } else if (msg.what == 0) {
            this.order.showItemDialog();
        }
    }
}
