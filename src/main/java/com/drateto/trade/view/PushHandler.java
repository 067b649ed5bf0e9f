/*
 * Handler for StockPushWebView that turns message codes posted by the network callbacks into view
 * updates on its own thread. Code 0 sends the init command and focus state 1, codes 1 and 2 reset
 * the filter, 3 pushes one STKItem to the page, and 4 hides the progress bar. Any other code is
 * ignored.
 */
package com.drateto.trade.view;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.drateto.variable.object.STKItem;

class PushHandler extends Handler {

    final StockPushWebView host;

    PushHandler(StockPushWebView wv){
        host = wv;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == 0) {
            host.commitFilter();
            // tagged records that the init command went out; initUserInfo and getisAleadyTag read
            // it.
            host.tagged = true;
            host.sendFocusState(1);
        } else if (msg.what == 1) {
            if (!TextUtils.isEmpty(host.getFilterData())) {
                host.resetFilter();
            }
        } else if (msg.what == 2) {
            host.resetFilter();
        } else if (msg.what == 3) {
            host.pushStockToPage((STKItem) msg.obj);
        } else if (msg.what == 4) {
            host.hideProgressBar();
        }
    }

}
