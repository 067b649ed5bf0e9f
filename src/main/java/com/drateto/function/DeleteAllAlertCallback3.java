/*
 * Handles the reply to a delete-all-alerts request for AlertConditionSettingFragment. Success
 * posts message 7 to the fragment's handler, while an error reply or a closed connection shows a
 * toast and clears the host's data.
 */
package com.drateto.function;

import com.drateto.network.ResponseHandler;
import com.drateto.network.ResponsePacket;
import com.drateto.variable.utility.ToastUtility;

class DeleteAllAlertCallback3 implements ResponseHandler {
    final AlertConditionSettingFragment owner;

    DeleteAllAlertCallback3(AlertConditionSettingFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onMessage(ResponsePacket event) {
        // Success needs both the packet code and the error code to be zero.
        if ((event.code == 0) && (event.errorCode == 0)) {
            owner.handler.sendEmptyMessage(7);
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
