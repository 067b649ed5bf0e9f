/*
 * Handles the reply to a delete-all request for an AlertConditionFragment. A reply with both code
 * and errorCode equal to 0 posts a message to the fragment's UI handler, and the mode picks which
 * message. An error reply or a closed connection shows a toast from the fragment's properties and
 * clears the host's data.
 */
package com.drateto.function;

import com.drateto.network.ResponseHandler;
import com.drateto.network.ResponsePacket;
import com.drateto.variable.utility.ToastUtility;

class DeleteAllAlertCallback implements ResponseHandler {
    final AlertConditionFragment owner;
    final String mode;

    DeleteAllAlertCallback(AlertConditionFragment fragment, String mode) {
        this.owner = fragment;
        this.mode = mode;
    }

    @Override
    public void onMessage(ResponsePacket r) {
        if ((r.code == 0) && (r.errorCode == 0)) {
            // Only the exact mode "S" sends message 7; every other mode sends 13.
            if (mode.equals("S")) {
                owner.uiHandler.sendEmptyMessage(7);
            } else {
                owner.uiHandler.sendEmptyMessage(13);
            }
        } else {
            ToastUtility.showToast(owner.activity, owner.props.getProperty("DelAllAlertError"));
            owner.host.clearData();
        }
    }

    @Override
    public void onClose() {
        ToastUtility.showToast(owner.activity, owner.props.getProperty("DelAllAlertTimeout"));
        owner.host.clearData();
    }
}
