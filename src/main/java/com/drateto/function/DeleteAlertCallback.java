/*
 * Handles the server reply to a delete request. A successful payload containing "200" sends
 * message 1, which removes the entry locally. Any success shows the text after "=" in the second
 * comma field, so "x,msg=done" shows "done". Failures show the packet topic, and a closed
 * connection shows a timeout and leaves the screen.
 */
package com.drateto.function;

import com.drateto.function.util.DebugLog;
import com.drateto.network.ResponsePacket;
import com.drateto.network.ResponseHandler;
import com.drateto.variable.utility.ToastUtility;

class DeleteAlertCallback implements ResponseHandler {
    final BaseSubscriptionPrefectureAlert owner;

    DeleteAlertCallback(BaseSubscriptionPrefectureAlert owner) {
        this.owner = owner;
    }

    @Override
    public void onMessage(ResponsePacket packet) {
        owner.host.clearData();
        if (packet.isSuccess()) {
            DebugLog.logNetwork("BaseSubscriptionPrefectureAlert deleteAlert callback content = " + new String(packet.payload));
            String text = new String(packet.payload);
            if (text.contains("200")) {
                owner.handler.sendEmptyMessage(1);
            }
            ToastUtility.showToast(owner.activity, text.split(",")[1].split("=")[1]);
        } else {
            ToastUtility.showToast(owner.activity, packet.topic);
        }
    }

    @Override
    public void onClose() {
        ToastUtility.showToast(owner.activity, owner.props.getProperty("WITH_SERVER_EXCHANGE_DATA_TIMEOUT"));
        owner.host.clearData();
        owner.getFragmentManager().popBackStack();
    }
}
