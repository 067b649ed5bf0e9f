package com.drateto.trade.order;

import android.os.Handler;
import android.os.Message;

class ModeHandler extends Handler {
    final FuturesTouchOrder order;

    ModeHandler(FuturesTouchOrder order) {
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
