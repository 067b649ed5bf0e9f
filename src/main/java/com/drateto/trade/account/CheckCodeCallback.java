package com.drateto.trade.account;

import android.os.Message;
import android.text.TextUtils;

import com.drateto.network.ResponseHandler;
import com.drateto.network.ResponsePacket;
import com.drateto.securities.tpparser.TpResponse;

/**
 * Reply to MyStockList's W3099 query: the stock codes the parser read go to the listener as one
 * comma-separated string (message 1), a failure or time-out as text (message 2).
 */
class CheckCodeCallback implements ResponseHandler {
    final MyStockList owner;

    CheckCodeCallback(MyStockList owner) {
        this.owner = owner;
    }

    @Override
    public void onMessage(ResponsePacket packet) {
        TpResponse response = ResponseParser.parseResponse(owner.context, packet);
        if (response != null && response.errorCode == 0) {
            String codes = response.inventoryItems == null ? "" : TextUtils.join(",", response.inventoryItems);
            owner.runOnMainThread(new PostMessageRunnable(Message.obtain(null, 1, codes)));
        } else {
            owner.runOnMainThread(new PostMessageWhat2Runnable(owner, response == null ? "" : response.errorMessage));
        }
    }

    @Override
    public void onClose() {
        owner.runOnMainThread(new PostMessageWhat2Runnable(owner, owner.accInfo.getMessage("ERROR_PUBLISH_TIMEOUT")));
    }

    private class PostMessageRunnable implements Runnable {
        final Message message;

        PostMessageRunnable(Message message) {
            this.message = message;
        }

        @Override
        public void run() {
            owner.callback.handleMessage(message);
        }
    }
}
