/*
 * Handles the reply to PublishClickListener2's request. When code and errorCode are both 0, it may
 * mark selection item "02" and save the notification status if that feature is off in config. It
 * then clears the check marks, the condition list if there is one, and pendingText before
 * requesting the list again. Any other reply, and a closed connection, shows a toast and posts 1
 * to uiHandler.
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

class PublishResultCallback2 implements ResponseHandler {

    final PublishClickListener2 owner;

    PublishResultCallback2(PublishClickListener2 owner) {
        this.owner = owner;
    }

    @Override
    public void onMessage(ResponsePacket packet) {
        if (packet.code == 0 && packet.errorCode == 0) {
            if (!ConfigLoader.isCode02Enabled()) {
                for (SelectionItem item : SelectionManager.getInstance().getItems()) {
                    if (item.code.equals("02")) {
                        item.selected = true;
                        break;
                    }
                }
                AppHelper.saveNotificationStatus((Context) owner.host.activity);
            }

            owner.host.tempBundle.clear();
            // The null check matches the sender, which also builds a request when the list is
            // null.
            if (owner.host.conditionBundles != null) {
                owner.host.conditionBundles.clear();
            }
            owner.host.pendingText = "";
            // The reload is requested after the clears, so the fetched list starts from an empty
            // state with no stale check marks.
            owner.host.requestConditionList();
        } else {
            ToastUtility.showToast(owner.host.activity, packet.topic);
            owner.host.uiHandler.sendEmptyMessage(1);
        }
    }

    @Override
    public void onClose() {
        final String msg = owner.host.props.getProperty("WITH_SERVER_EXCHANGE_DATA_TIMEOUT");
        ToastUtility.showToast(owner.host.activity, msg);
        owner.host.uiHandler.sendEmptyMessage(1);
    }
}
