/*
 * Handles a submission reply the same way as SubmitCallback, but success also needs the reply's
 * symbol field, read as a C string, to equal "000". On success the entered value is cleared, the
 * conditions are reloaded and message 6 resets the form. Otherwise the topic text is shown as a
 * toast and message 1 hides the progress bar.
 */
package com.drateto.function;

import android.content.Context;

import com.drateto.function.util.AppHelper;
import com.drateto.network.ResponseHandler;
import com.drateto.network.ResponsePacket;
import com.drateto.telegram.parser.ParserTelegram;
import com.drateto.variable.object.SelectionItem;
import com.drateto.variable.object.SelectionManager;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.ToastUtility;

class SubmitResultCallback implements ResponseHandler {
    final AlertNotificationFragment2 owner;

    SubmitResultCallback(AlertNotificationFragment2 host) {
        this.owner = host;
    }

    @Override
    public void onMessage(ResponsePacket packet) {
        String status = ParserTelegram.parseCString(packet.symbol);
        if (packet.code == 0 && packet.errorCode == 0 && status.equals("000")) {
            // When the config reports code 02 disabled, the first selection item with that code is
            // marked selected, and the status is saved through the activity.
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
