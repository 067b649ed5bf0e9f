/*
 * Handles the server reply to an alert submission, reaching the page through the stored listener.
 * A reply with a non-zero code or error code shows the reply topic as a toast and posts message 1
 * to the page's UI handler. A closed exchange does the same, using the configured timeout text. A
 * good reply may first mark the "02" selection item and save notification status. It then clears
 * the pending text, asks the page to request its condition list again and posts message 6.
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

class ExchangeDataCallback4 implements ResponseHandler {

    final AlertSubmitClickListener fragment;

    ExchangeDataCallback4(AlertSubmitClickListener fragment) {
        super();
        this.fragment = fragment;
    }
    @Override
    public void onMessage(ResponsePacket response) {
        if (response.code != 0 || response.errorCode != 0) {
            ToastUtility.showToast(this.fragment.page.activity, response.topic);
            this.fragment.page.uiHandler.sendEmptyMessage(1);
            return;
        }
        if (!ConfigLoader.isCode02Enabled()) {
            // Only the first item whose code equals "02" is marked, because of the break.
            // Notification status is saved whether or not such an item exists.
            for (SelectionItem item : SelectionManager.getInstance().getItems()) {
                if (item.code.equals("02")) {
                    item.selected = true;
                    break;
                }
            }
            AppHelper.saveNotificationStatus((Context)this.fragment.page.activity);
        }
        this.fragment.page.pendingText = "";
        this.fragment.page.requestConditionList();
        this.fragment.page.uiHandler.sendEmptyMessage(6);
    }

    @Override
    public void onClose() {
        ToastUtility.showToast(this.fragment.page.activity, this.fragment.page.props.getProperty("WITH_SERVER_EXCHANGE_DATA_TIMEOUT"));
        this.fragment.page.uiHandler.sendEmptyMessage(1);
    }
}
