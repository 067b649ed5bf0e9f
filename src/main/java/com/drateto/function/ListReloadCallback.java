/*
 * Handles a server reply that leads to a list reload. On success it marks the first
 * SelectionManager item with code "02" as selected, saves the notification status and calls
 * reloadList. On failure or a closed connection it shows a toast and clears the host data.
 */
package com.drateto.function;

import android.content.Context;

import com.drateto.function.util.AppHelper;
import com.drateto.network.ResponseHandler;
import com.drateto.network.ResponsePacket;
import com.drateto.variable.object.SelectionItem;
import com.drateto.variable.object.SelectionManager;
import com.drateto.variable.utility.ToastUtility;

class ListReloadCallback implements ResponseHandler {
     final FunctionActivity fragment;

    ListReloadCallback(FunctionActivity functionActivity) {
        this.fragment = functionActivity;
    }

    @Override
    public void onMessage(ResponsePacket responsePacket) {
        if (responsePacket.code == 0 && responsePacket.errorCode == 0) {
            for (SelectionItem selectionItem : SelectionManager.getInstance().getItems()) {
                // The loop stops at the first match, so later items with the same code stay as
                // they were. If no item has code "02", nothing is selected but the reload still
                // runs.
                if (selectionItem.code.equals("02")) {
                    selectionItem.selected = true;
                    break;
                }
            }
            AppHelper.saveNotificationStatus((Context) this.fragment.activity);
            this.fragment.reloadList();
        } else {
            ToastUtility.showToast(this.fragment.activity, responsePacket.topic);
            this.fragment.host.clearData();
        }
    }

    @Override
    public void onClose() {
        ToastUtility.showToast(this.fragment.activity, this.fragment.props.getProperty("WITH_SERVER_EXCHANGE_DATA_TIMEOUT"));
        this.fragment.host.clearData();
    }
}
