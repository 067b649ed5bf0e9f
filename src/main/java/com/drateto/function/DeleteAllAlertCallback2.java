/*
 * Handles the server reply to a delete-all-alerts request from AlertConditionFragment. On success
 * it signals the fragment's UI handler; on failure or a closed connection it shows a toast and
 * clears the host's data.
 */
package com.drateto.function;

import com.drateto.network.ResponsePacket;
import com.drateto.network.ResponseHandler;
import com.drateto.variable.utility.ToastUtility;

class DeleteAllAlertCallback2 implements ResponseHandler {

    final AlertConditionFragment owner;
    final String type;

    DeleteAllAlertCallback2(final AlertConditionFragment owner, final String type) {
        this.owner = owner;
        this.type = type;
    }

    @Override
    public void onMessage(ResponsePacket response) {
        // Success needs both the packet code and the error code to be zero; type "S" posts message
        // 7, and any other type posts 13.
        if (response.code == 0 && response.errorCode == 0) {
            if (type.equals("S")) {
                owner.uiHandler.sendEmptyMessage(7);
            }
            else{
                owner.uiHandler.sendEmptyMessage(13);
            }
        } else {
            ToastUtility.showToast(owner.activity, owner.props.getProperty("DelAllAlertError"));
            owner.host.clearData();
        }
    }

    /**
     * A closed connection is handled like an error, but with the timeout message.
     */
    @Override
    public void onClose() {
        ToastUtility.showToast(owner.activity, owner.props.getProperty("DelAllAlertTimeout"));
        owner.host.clearData();
    }
}
