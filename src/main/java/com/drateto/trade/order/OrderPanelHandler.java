/*
 * Handler bound to the looper of the thread that constructs it, so initOrderPage and
 * showMarketSelection run on that thread whichever thread sends codes 0 and 1; any other code is
 * ignored.
 */
package com.drateto.trade.order;

import android.os.Handler;
import android.os.Message;

class OrderPanelHandler extends Handler {
    /**
     * Dispatches page setup messages: 0 builds the order page, 1 shows the
     * market selection.
     */
    final OptionOrderFragment owner;

    OrderPanelHandler(OptionOrderFragment fragment) {
        super();
        this.owner = fragment;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        switch (message.what) {
            case 0:
                this.owner.initOrderPage();
                return;
            case 1:
                this.owner.showMarketSelection();
                return;
            default:
                return;
        }
    }
}
