/*
 * Handles the server reply to a feature-mode submit from AlertSubmitListener, and reaches the
 * fragment through owner.owner. Success needs code and errorCode both 0. It may flag the local
 * "02" selection item, then clears rawValue, calls sendAlertRequest and posts message 6, which
 * ViewUpdateHandler uses to reset the input form. A failure or a closed exchange shows a toast and
 * posts message 1 to hide the progress bar.
 */
package com.drateto.function.classical;

import com.drateto.function.util.AppHelper;
import com.drateto.network.ResponseHandler;
import com.drateto.network.ResponsePacket;
import com.drateto.variable.object.SelectionItem;
import com.drateto.variable.object.SelectionManager;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.ToastUtility;

class AlertModifyCallback implements ResponseHandler {

    final AlertSubmitListener owner;

    AlertModifyCallback(AlertSubmitListener owner) {
        this.owner = owner;
    }

    @Override
    public void onMessage(ResponsePacket packet) {
        if (packet.code == 0 && packet.errorCode == 0) {
            // Only while isCode02Enabled is false is the first item with code "02" marked selected
            // and the status saved for the activity.
            if (!ConfigLoader.isCode02Enabled()) {
                for (SelectionItem item : SelectionManager.getInstance().getItems()) {
                    if (item.code.equals("02")) {
                        // 更動本地端VALUE
                        item.selected = true;
                        break;
                    }
                }

                AppHelper.saveNotificationStatus(owner.owner.activity);
            }

            owner.owner.rawValue = "";
            owner.owner.sendAlertRequest();
            owner.owner.uiHandler.sendEmptyMessage(6);
        } else {
            ToastUtility.showToast(owner.owner.activity, packet.topic);
            owner.owner.uiHandler.sendEmptyMessage(1);
        }
    }

    @Override
    public void onClose() {
        ToastUtility.showToast(owner.owner.activity, owner.owner.props.getProperty("WITH_SERVER_EXCHANGE_DATA_TIMEOUT"));
        owner.owner.uiHandler.sendEmptyMessage(1);
    }
}
