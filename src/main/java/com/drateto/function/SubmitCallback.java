/*
 * Handles the server reply to an alert submission. A success clears the entered value, reloads the
 * condition list and posts message 6 so the form resets. A failure shows the reply's topic text as
 * a toast and posts message 1 to hide the progress bar; a closed connection does the same with a
 * timeout hint.
 */
package com.drateto.function;

import android.content.Context;

import com.drateto.function.util.AppHelper;
import com.drateto.network.ResponseHandler;
import com.drateto.network.ResponsePacket;
import com.drateto.variable.object.SelectionItem;
import com.drateto.variable.object.SelectionManager;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.ToastUtility;

class SubmitCallback implements ResponseHandler {
    final AlertNotificationFragment2 owner;

    SubmitCallback(AlertNotificationFragment2 host) {
        this.owner = host;
    }

    @Override
    public void onMessage(ResponsePacket packet) {
        if (packet.code == 0 && packet.errorCode == 0) {
            // The selection item with code 02 is switched on and saved only when the config
            // reports it disabled; the loop stops at the first match.
            if (!ConfigLoader.isCode02Enabled()) {
                for (SelectionItem item : SelectionManager.getInstance().getItems()) {
                    if (item.code.equals("02")) {
                        item.selected = true;
                        break;
                    }
                }
                AppHelper.saveNotificationStatus((Context) owner.activity);
            }

            owner.currentValue = "";
            owner.requestConditionData();
            owner.handler.sendEmptyMessage(6);
        } else {
            ToastUtility.showToast(owner.activity, packet.topic);
            owner.handler.sendEmptyMessage(1);
        }
    }

    @Override
    public void onClose() {
        String hint = owner.props.getProperty("WITH_SERVER_EXCHANGE_DATA_TIMEOUT");
        ToastUtility.showToast(owner.activity, hint);
        owner.handler.sendEmptyMessage(1);
    }
}
