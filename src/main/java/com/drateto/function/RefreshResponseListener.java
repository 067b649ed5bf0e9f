/*
 * Handles replies to first-page list requests from any source. Each reply clears the in-flight
 * flag and the busy state and stops the pull-refresh animation. Replies whose id is below the
 * newest stored request id are then dropped. A success posts the page text to the handler as
 * message 1, which replaces the tab's rows, while failures and timeouts only show a toast.
 */
package com.drateto.function;

import com.drateto.network.ResponseHandler;
import com.drateto.network.ResponsePacket;
import com.drateto.telegram.parser.ParserTelegram;
import com.drateto.variable.object.AppState;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.ToastUtility;

class RefreshResponseListener implements ResponseHandler {
    final PersonalMessageFragment owner;

    RefreshResponseListener(PersonalMessageFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onMessage(ResponsePacket raw) {
        String errCode;
        this.owner.requesting = false;
        this.owner.host.clearData();
        this.owner.activity.runOnUiThread(new PullRefreshDoneRunnable(this));
        // skip responses older than the latest request
        if (raw.type < this.owner.requestId) {
            this.owner.host.clearData();
            return;
        }
        errCode = ParserTelegram.parseCString(raw.symbol);

        // Success needs zero in both numeric codes and a "000" status. Status "005" fails without
        // a toast.
        if (raw.code == 0 && raw.errorCode == 0 && errCode.equals("000")) {//Success
            // Over HTTP the page text comes from symbol; otherwise the payload bytes are decoded
            // as UTF-8.
            String message = AppState.isUseRdx() ? raw.symbol : ConfigLoader.decodeUtf8(ConfigLoader.copyBytes(raw.payload));
            this.owner.handler.obtainMessage(1, message).sendToTarget();
            this.owner.host.clearData();
        } else {
            if (!(errCode.equals("005"))) {
                ToastUtility.showToast(this.owner.activity, raw.topic);
            }
            this.owner.host.clearData();
        }
    }

    @Override
    public void onClose() {
        this.owner.requesting = false;
        ToastUtility.showToast(this.owner.activity, this.owner.props.getProperty("WITH_SERVER_EXCHANGE_DATA_TIMEOUT"));
        this.owner.host.clearData();
        this.owner.activity.runOnUiThread(new TimeoutRefreshDoneRunnable(this));
    }
}
