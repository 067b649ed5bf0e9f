/*
 * Handles the server reply to a request made by the stock alarm list adapter. Success needs zero
 * code and errorCode and the string "000" parsed from the packet's symbol. It then marks the first
 * selection item with code "02" as selected, clears the adapter's condition string, saves the
 * notification status and asks the host to load the alert list again. A failure or a timeout shows
 * a toast and sends message 1 to the host's handler.
 */
package com.drateto.function;

import android.content.Context;

import com.drateto.function.util.AppHelper;
import com.drateto.network.ResponseHandler;
import com.drateto.network.ResponsePacket;
import com.drateto.telegram.parser.ParserTelegram;
import com.drateto.variable.object.SelectionItem;
import com.drateto.variable.object.SelectionManager;
import com.drateto.variable.utility.ToastUtility;

class LogoutCallback implements ResponseHandler {
    final StockAlarmListAdapter owner;

    LogoutCallback(StockAlarmListAdapter adapter) {
        super();
        this.owner = adapter;
    }

    @Override
    public void onClose() {
        ToastUtility.showToast(this.owner.host.activity, this.owner.host.props.getProperty("WITH_SERVER_EXCHANGE_DATA_TIMEOUT"));
        this.owner.host.handler.sendEmptyMessage(1);
    }

    @Override
    public void onMessage(ResponsePacket packet) {
        String result = ParserTelegram.parseCString(packet.symbol);
        if(packet.code != 0 || packet.errorCode != 0 || !result.equals("000")) {
            ToastUtility.showToast(this.owner.host.activity, packet.topic);
            this.owner.host.handler.sendEmptyMessage(1);
            return;
        }

        // Only the first item with code "02" is changed, because the loop stops after it.
        for(SelectionItem item : SelectionManager.getInstance().getItems()) {
            if(item.code.equals("02")) {
                item.selected = true;
                break;
            }
        }

        // conditionString is emptied and the notification state saved before the alert list is
        // requested again.
        this.owner.conditionString = "";
        AppHelper.saveNotificationStatus((Context) this.owner.host.activity);
        this.owner.host.requestAlertList();
    }
}
