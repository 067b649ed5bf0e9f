/*
 * Handles the server's reply to the detail fragment's message request. On success it decodes the
 * payload bytes as UTF-8 text and posts it as message 0 to the fragment's handler, then drops one
 * pending push record for pendingUrl from the PUSH_DATA bundle in AppState. On a failure code it
 * toasts the response topic, and on close it toasts the timeout text. Both failure paths end with
 * host.clearData, while the success path leaves that to later steps.
 */
package com.drateto.function;

import android.os.Bundle;

import com.drateto.function.object.AppState;
import com.drateto.network.ResponseHandler;
import com.drateto.network.ResponsePacket;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.ToastUtility;

import java.util.ArrayList;

class MessageFetchCallback implements ResponseHandler {
    final PersonalMessageDetailFragment owner;

    MessageFetchCallback(PersonalMessageDetailFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onMessage(ResponsePacket response) {
        // Success needs both code and errorCode to be zero; any other pair falls through to the
        // toast below.
        if (response.code == 0 && response.errorCode == 0) {
            owner.handler.obtainMessage(0, ConfigLoader.decodeUtf8(ConfigLoader.copyBytes(response.payload))).sendToTarget();
            // After a success, removes the first PUSH_DATA record under pendingUrl whose TYPE
            // equals act; any later matches stay.
            Bundle pushBundle = AppState.stateBundle.getBundle("PUSH_DATA");
            // With no PUSH_DATA bundle, or no list under pendingUrl, there is nothing to remove,
            // but the message has already been posted.
            if (pushBundle == null || !pushBundle.containsKey(owner.pendingUrl)) {
                return;
            }
            ArrayList<Bundle> records = pushBundle.getParcelableArrayList(owner.pendingUrl);
            for (int i = 0; i < records.size(); i++) {
                if (records.get(i).getString("TYPE").equals(owner.act)) {
                    records.remove(i);
                    return;
                }
            }
            return;
        }
        ToastUtility.showToast(owner.activity, response.topic);
        owner.host.clearData();
    }

    @Override
    public void onClose() {
        // The toast text is the WITH_SERVER_EXCHANGE_DATA_TIMEOUT property, followed by the same
        // clearData as the failure path.
        ToastUtility.showToast(owner.activity, owner.props.getProperty("WITH_SERVER_EXCHANGE_DATA_TIMEOUT"));
        owner.host.clearData();
    }
}
