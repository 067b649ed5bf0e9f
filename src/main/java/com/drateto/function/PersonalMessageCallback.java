package com.drateto.function;

import com.drateto.network.ResponseHandler;
import com.drateto.network.ResponsePacket;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.ToastUtility;

/**
 * Handles the reply to a request sent with this callback. Both outcomes clear loading, hide
 * progress and end the list refresh.
 */
class PersonalMessageCallback implements ResponseHandler {
    final PersonalMessageListFragment outer;

    PersonalMessageCallback(PersonalMessageListFragment outer) {
        super();
        this.outer = outer;
    }

    @Override
    public void onClose() {
        // loading is cleared first so a new request can be sent after the timeout.
        outer.loading = false;
        ToastUtility.showToast(outer.activity, outer.props.getProperty("WITH_SERVER_EXCHANGE_DATA_TIMEOUT"));
        outer.host.clearData();
        // The list view is reached only through runOnUiThread.
        outer.activity.runOnUiThread(new TimeoutRefresh(this));
    }

    @Override
    public void onMessage(ResponsePacket responsePacket) {
        outer.loading = false;
        outer.host.clearData();
        outer.activity.runOnUiThread(new MainThreadRefresh(this));
        // Success needs both code and errorCode to be zero. Otherwise topic is shown as the toast
        // text.
        if ((responsePacket.code == 0) && (responsePacket.errorCode == 0)) {
            String text = ConfigLoader.decodeUtf8(ConfigLoader.copyBytes(responsePacket.payload));
            // Message 2 carries the decoded UTF-8 payload string.
            outer.handler.obtainMessage(2, text).sendToTarget();
            return;
        } else {
            ToastUtility.showToast(outer.activity, responsePacket.topic);
        }
    }
}
