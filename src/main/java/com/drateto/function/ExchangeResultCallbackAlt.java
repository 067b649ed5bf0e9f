/*
 * Reply handler for a PublishClickListener request that acts like ExchangeResultCallback. On code
 * 0 with errorCode 0 it may select item "02" and save the notification status, resets the
 * fragment's selection, list and pendingUnit, and requests the list again. Any other reply, and a
 * timeout close, shows a toast and posts message 1.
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

class ExchangeResultCallbackAlt implements ResponseHandler {

    final PublishClickListener owner;

    ExchangeResultCallbackAlt(PublishClickListener owner) {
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
            owner.host.conditionBundles.clear();
            // This is its only difference from ExchangeResultCallback: it resets pendingUnit
            // instead of pendingText.
            owner.host.pendingUnit = "";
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
