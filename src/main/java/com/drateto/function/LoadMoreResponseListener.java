/*
 * Handles replies to load-more requests. Each reply clears the in-flight flag and the busy state
 * and stops the footer indicator on the UI thread. On success the page text goes to the fragment's
 * handler as message 2, which appends the rows. Failures show the server's topic text, and
 * timeouts show a configured message.
 */
package com.drateto.function;

import com.drateto.network.ResponseHandler;
import com.drateto.network.ResponsePacket;
import com.drateto.variable.object.AppState;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.ToastUtility;

class LoadMoreResponseListener implements ResponseHandler {
    final PersonalMessageFragment owner;

    LoadMoreResponseListener(PersonalMessageFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onMessage(ResponsePacket raw) {
        this.owner.requesting = false;
        this.owner.host.clearData();
        this.owner.activity.runOnUiThread(new LoadMoreDoneRunnable(this));
        if (raw.code == 0 && raw.errorCode == 0) {
            // Over HTTP the page text arrives in symbol; otherwise the payload bytes are copied
            // and decoded as UTF-8.
            String message = AppState.isUseRdx() ? raw.symbol : ConfigLoader.decodeUtf8(ConfigLoader.copyBytes(raw.payload));
            this.owner.handler.obtainMessage(2, message).sendToTarget();
            this.owner.host.clearData();
            return;
        }
        ToastUtility.showToast(this.owner.activity, raw.topic);
        this.owner.host.clearData();
    }

    @Override
    public void onClose() {
        this.owner.requesting = false;
        ToastUtility.showToast(this.owner.activity, this.owner.props.getProperty("WITH_SERVER_EXCHANGE_DATA_TIMEOUT"));
        this.owner.host.clearData();
        this.owner.activity.runOnUiThread(new TimeoutLoadMoreDoneRunnable(this));
    }
}
