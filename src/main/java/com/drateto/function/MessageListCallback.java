/*
 * Handles the reply to a list-changing command. On success it re-requests the first pageSize
 * messages of the current center through fetchCallback, replacing requestSerial. On failure or
 * timeout it toasts and clears the host's progress.
 */
package com.drateto.function;

import com.drateto.network.ResponseHandler;
import com.drateto.network.ResponsePacket;
import com.drateto.variable.object.AppState;
import com.drateto.variable.object.DeviceInfo;
import com.drateto.variable.utility.ToastUtility;

class MessageListCallback implements ResponseHandler {
    final PersonalMessageListFragment outer;

    MessageListCallback(PersonalMessageListFragment outer) {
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
        // Progress stays shown on success because another request follows at once.
        if ((responsePacket.errorCode == 0) && (responsePacket.code == 0)) {
            String request = outer.telegramBuilder.buildMessageList(AppState.prodId, outer.centerCode, "0", String.valueOf(outer.pageSize), DeviceInfo.deviceId);
            outer.requestSerial = outer.publishTelegram.query("S", request, outer.fetchCallback);
            return;
        } else {
            ToastUtility.showToast(outer.activity, responsePacket.topic);
            outer.host.clearData();
        }
    }
}
