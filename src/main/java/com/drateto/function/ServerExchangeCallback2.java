/*
 * Handles one server reply for the adapter it holds. A nonzero code or errorCode shows the
 * packet's topic as a toast and clears the host's data. Success marks the first "02" selection
 * item, empties extraText, saves notification status and refreshes with command 9. onClose shows a
 * timeout message and clears data.
 */
package com.drateto.function;

import android.content.Context;

import com.drateto.function.util.AppHelper;
import com.drateto.network.ResponsePacket;
import com.drateto.network.ResponseHandler;
import com.drateto.variable.object.SelectionItem;
import com.drateto.variable.object.SelectionManager;
import com.drateto.variable.utility.ToastUtility;

class ServerExchangeCallback2 implements ResponseHandler {
    final AlertListAdapter owner;

    ServerExchangeCallback2(AlertListAdapter adapter) {
        this.owner = adapter;
    }

    @Override
    public void onMessage(ResponsePacket packet) {
        if (packet.code != 0 || packet.errorCode != 0) {
            ToastUtility.showToast(this.owner.owner.activity, packet.topic);
            this.owner.owner.host.clearData();
            return;
        }
        // Stops at the first item whose code is "02". Later matches and all other items keep their
        // flags, and with no match nothing is flagged.
        for (SelectionItem item : SelectionManager.getInstance().getItems()) {
            if (item.code.equals("02")) {
                item.selected = true;
                break;
            }
        }
        this.owner.extraText = "";
        AppHelper.saveNotificationStatus((Context) this.owner.owner.activity);
        this.owner.owner.currentCommand = 9;
        this.owner.owner.refresh();
    }

    @Override
    public void onClose() {
        ToastUtility.showToast(this.owner.owner.activity, this.owner.owner.props.getProperty("WITH_SERVER_EXCHANGE_DATA_TIMEOUT"));
        this.owner.owner.host.clearData();
    }
}
