/*
 * Receives the reply to the subscription query. On success it parses the payload into TabTypeInfo
 * and posts it to the fragment's handler instead of touching views here; on a failure or close it
 * only shows a toast. onMessage calls clearData first and onClose calls it last, ending the
 * loading state.
 */
package com.drateto.function;

import android.os.Message;

import com.drateto.network.ResponseHandler;
import com.drateto.network.ResponsePacket;
import com.drateto.telegram.parser.ParserTelegram;
import com.drateto.variable.object.TabTypeInfo;
import com.drateto.variable.utility.ToastUtility;

class PrefectureTelegramCallback implements ResponseHandler {
    final BaseSubscriptionPrefectureFragment owner;

    PrefectureTelegramCallback(final BaseSubscriptionPrefectureFragment owner_) {
        owner = owner_;
    }

    @Override
    public void onMessage(ResponsePacket packet) {
        owner.host.clearData();
        // Both the packet code and the error code must be 0; otherwise the packet topic is shown
        // as the message.
        if(packet.code == 0 && packet.errorCode == 0) {
            // Gives the fragment non-null data before the posted message replaces it with the
            // parsed result.
            if(owner.subscriptionData == null) {
                owner.subscriptionData = new TabTypeInfo();
            }

            TabTypeInfo info = ParserTelegram.parseTabTypeInfo(new String(packet.payload));

            Message message = owner.handler.obtainMessage();
            message.what = 0;
            message.obj = info;
            owner.handler.sendMessage(message);
        } else {
            ToastUtility.showToast(owner.activity, packet.topic);
        }
    }

    @Override
    public void onClose() {
        // A closed connection is reported with the configured timeout text.
        ToastUtility.showToast(owner.activity, owner.props.getProperty("WITH_SERVER_EXCHANGE_DATA_TIMEOUT"));
        owner.host.clearData();
    }
}
