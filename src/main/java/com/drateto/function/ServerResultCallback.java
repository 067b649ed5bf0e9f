/*
 * Handles a server response. With success codes and status "000" it selects the first selection
 * item with code "02", saves the notification status and asks the fragment to request the
 * instrument list. Any other response shows the parsed status string as a toast and clears the
 * host's data.
 */
package com.drateto.function;

import com.drateto.function.util.AppHelper;
import com.drateto.network.ResponseHandler;
import com.drateto.network.ResponsePacket;
import com.drateto.telegram.parser.ParserTelegram;
import com.drateto.variable.object.SelectionItem;
import com.drateto.variable.object.SelectionManager;
import com.drateto.variable.utility.ToastUtility;

class ServerResultCallback implements ResponseHandler {
    final AlertsFragment fragment;

    ServerResultCallback(AlertsFragment alertsFragment) {
        this.fragment = alertsFragment;
    }

    @Override
    public void onMessage(ResponsePacket responsePacket) {
        String parseCString = ParserTelegram.parseCString(responsePacket.symbol);
        if (responsePacket.code == 0 && responsePacket.errorCode == 0 && parseCString.equals("000")) {
            for (SelectionItem selectionItem : SelectionManager.getInstance().getItems()) {
                if (selectionItem.code.equals("02")) {
                    selectionItem.selected = true;
                    // break stops at the first match, while the switch listeners set every item
                    // with that code.
                    break;
                }
            }
            AppHelper.saveNotificationStatus(fragment.activity);
            // host.clearData is not called on this path; requestInstrumentList takes over from
            // here.
            fragment.requestInstrumentList();
            return;
        }
        ToastUtility.showToast(this.fragment.activity, parseCString);
        this.fragment.host.clearData();
    }

    @Override
    public void onClose() {
        ToastUtility.showToast(this.fragment.activity, this.fragment.props.getProperty("WITH_SERVER_EXCHANGE_DATA_TIMEOUT"));
        this.fragment.host.clearData();
    }
}
