/*
 * Handles the reply to an alert-list query for an AlertConditionFragment: a failed reply shows the
 * GetAllAlertError text and clears the host, a good one is decoded as UTF-8, parsed into a bundle
 * and posted to the fragment's uiHandler, and a closed connection shows the GetAllAlertTimeout
 * text.
 */
package com.drateto.function;

import android.os.Message;

import com.drateto.function.util.AppHelper;
import com.drateto.network.ResponseHandler;
import com.drateto.network.ResponsePacket;
import com.drateto.telegram.parser.ParserTelegram;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.ToastUtility;

class AlertListResponseCallback implements ResponseHandler {
    final AlertConditionFragment conditionFragment;

    AlertListResponseCallback(AlertConditionFragment fragment) {
        conditionFragment = fragment;
    }

    @Override
    public void onMessage(ResponsePacket packet) {
        // A nonzero code or a nonzero errorCode counts as failure, and the early return keeps the
        // payload from being parsed.
        if (packet.code != 0 || packet.errorCode != 0) {
            ToastUtility.showToast(conditionFragment.activity, conditionFragment.props.getProperty("GetAllAlertError"));
            conditionFragment.host.clearData();
            return;
        }

        // The parsed result travels as obj of message 12, so the fragment's handler, not this
        // network callback, acts on it.
        Message message = new Message();
        message.what = 12;
        String textContent = AppHelper.bytesToUtf8String(ConfigLoader.copyBytes(packet.payload));
        message.obj = ParserTelegram.parseBundleText(textContent);
        conditionFragment.uiHandler.sendMessage(message);
    }

    @Override
    public void onClose() {
        ToastUtility.showToast(conditionFragment.activity, conditionFragment.props.getProperty("GetAllAlertTimeout"));
        conditionFragment.host.clearData();
    }
}
