/*
 * Handles a parsed telegram reply for the detail fragment. Success needs zero code and errorCode
 * and a result string of 000 from parseCString. The grouped message text is then posted as message
 * 0 to the fragment's handler, and the first PUSH_DATA record under pendingUrl whose TYPE equals
 * act is removed. Other replies call host.clearData, toasting the topic unless the result is 005;
 * onClose toasts the timeout text and clears.
 */
package com.drateto.function;

import android.os.Bundle;

import com.drateto.function.object.AppState;
import com.drateto.network.ResponseHandler;
import com.drateto.network.ResponsePacket;
import com.drateto.telegram.parser.ParserTelegram;
import com.drateto.variable.utility.ToastUtility;

import java.util.ArrayList;

class TelegramFetchCallback implements ResponseHandler {
    final PersonalMessageDetailFragment owner;

    TelegramFetchCallback(PersonalMessageDetailFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onMessage(ResponsePacket response) {
        // The result code is read from the symbol before the status checks because it both gates
        // success and suppresses the toast.
        String resultCode = ParserTelegram.parseCString(response.symbol);
        if (response.code == 0 && response.errorCode == 0 && resultCode.equals("000")) {
            owner.handler.obtainMessage(0, ParserTelegram.parseListGroup(response.symbol).message).sendToTarget();
            Bundle pushBundle = AppState.stateBundle.getBundle("PUSH_DATA");
            // With no PUSH_DATA bundle, or no list under pendingUrl, nothing is removed, but the
            // text has already been posted.
            if (pushBundle == null || !pushBundle.containsKey(owner.pendingUrl)) {
                return;
            }
            ArrayList<Bundle> records = pushBundle.getParcelableArrayList(owner.pendingUrl);
            // Only the first matching record is removed; e.g. two records of the same TYPE leave
            // one behind.
            for (int i = 0; i < records.size(); i++) {
                if (records.get(i).getString("TYPE").equals(owner.act)) {
                    records.remove(i);
                    return;
                }
            }
            return;
        }
        // Result 005 clears the host without a toast.
        if (!resultCode.equals("005")) {
            ToastUtility.showToast(owner.activity, response.topic);
        }
        owner.host.clearData();
    }

    @Override
    public void onClose() {
        ToastUtility.showToast(owner.activity, owner.props.getProperty("WITH_SERVER_EXCHANGE_DATA_TIMEOUT"));
        owner.host.clearData();
    }
}
