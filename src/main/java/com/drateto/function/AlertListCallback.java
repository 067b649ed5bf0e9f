/*
 * Handles the reply to an alert list request for an AlertConditionSettingFragment. A successful
 * packet is decoded as UTF-8, parsed into a Bundle and posted to the owner's handler as message 3.
 * A failed reply or a closed connection shows a toast and clears the host's data.
 */
package com.drateto.function;

import android.os.Bundle;
import android.os.Message;

import com.drateto.function.util.AppHelper;
import com.drateto.network.ResponseHandler;
import com.drateto.network.ResponsePacket;
import com.drateto.telegram.parser.ParserTelegram;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.ToastUtility;

class AlertListCallback implements ResponseHandler {

    final AlertConditionSettingFragment owner;

    AlertListCallback(final AlertConditionSettingFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onMessage(ResponsePacket packet) {

        // Success needs both codes to be zero. Any other value of either code takes the error
        // branch.
        if (packet.code == 0 && packet.errorCode == 0) {
            Message message = new Message();
            message.what = 3;

            byte[] payloadCopy = ConfigLoader.copyBytes(packet.payload);
            String unicode8String = AppHelper.bytesToUtf8String(payloadCopy);

            Bundle bundle = ParserTelegram.parseBundleRaw(unicode8String);
            message.obj = bundle;

            // The parsed Bundle travels as message.obj, so the handler receives it already parsed.
            owner.handler.sendMessage(message);
        } else {
            ToastUtility.showToast(owner.activity, owner.props.getProperty("GetAllAlertError"));
            owner.host.clearData();
        }
    }

    @Override
    public void onClose() {
        ToastUtility.showToast(owner.activity, owner.props.getProperty("GetAllAlertTimeout"));
        owner.host.clearData();
    }
}
