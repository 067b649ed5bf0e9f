/*
 * Handles the reply to a delete-all request. Both timeout and reply clear the host's progress
 * first. A stale reply is then dropped, success shows a toast and posts message 1 to the
 * fragment's handler, and failure toasts the reply's topic.
 */
package com.drateto.function;

import com.drateto.network.ResponseHandler;
import com.drateto.network.ResponsePacket;
import com.drateto.variable.utility.ToastUtility;

class DeleteAllCallback implements ResponseHandler {
    final PersonalMessageListFragment outer;

    DeleteAllCallback(PersonalMessageListFragment outer) {
        super();
        this.outer = outer;
    }

    @Override
    public void onClose() {
        ToastUtility.showToast(outer.activity, outer.props.getProperty("WITH_SERVER_EXCHANGE_DATA_TIMEOUT"));
        outer.host.clearData();
    }

    @Override
    public void onMessage(ResponsePacket responsePacket) {
        outer.host.clearData();
        // Ignore responses to requests older than the latest one
        if (responsePacket.type < outer.requestSerial) {
            return;
        }
        if ((responsePacket.errorCode == 0) && (responsePacket.code == 0)) {
            ToastUtility.showToast(outer.activity, "所有訊息已刪除。");
            outer.handler.obtainMessage(1, "").sendToTarget();
            return;
        } else {
            ToastUtility.showToast(outer.activity, responsePacket.topic);
        }
    }
}
