/*
 * Handles a server reply. When code and errorCode are both 0, it shows the text after "=" in the
 * second comma field, then leaves the screen if the payload contains "200". Other replies show the
 * packet topic and keep the screen open.
 */
package com.drateto.function;

import com.drateto.function.util.DebugLog;
import com.drateto.network.ResponsePacket;
import com.drateto.network.ResponseHandler;
import com.drateto.variable.utility.ToastUtility;

class NewProductStatusCallback implements ResponseHandler {
    final BaseSubscriptionPrefectureAlert owner;

    NewProductStatusCallback(BaseSubscriptionPrefectureAlert owner) {
        this.owner = owner;
    }

    @Override
    public void onClose() {
        // A closed connection shows the timeout text, clears the host's pending data and pops the
        // screen off the back stack.
        ToastUtility.showToast(owner.activity, owner.props.getProperty("WITH_SERVER_EXCHANGE_DATA_TIMEOUT"));
        owner.host.clearData();
        owner.getFragmentManager().popBackStack();
    }

    @Override
    public void onMessage(ResponsePacket packet) {
        owner.host.clearData();
        if (packet.code == 0 && packet.errorCode == 0) {
            DebugLog.logNetwork("BaseSubscriptionPrefectureAlert getNewProductStatus callback content=" + new String(packet.payload));
            String text = new String(packet.payload);
            ToastUtility.showToast(owner.activity, text.split(",")[1].split("=")[1]);
            if (text.contains("200")) {
                owner.getFragmentManager().popBackStack();
            }
        } else {
            ToastUtility.showToast(owner.activity, packet.topic);
        }
    }
}
