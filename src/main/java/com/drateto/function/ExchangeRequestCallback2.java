/*
 * Handles the server's reply to an exchange request sent from an AlertSubmitClickListener,
 * reaching the page through that listener. On success it may mark the item coded "02" as selected,
 * then clears the page's pending unit, requests the condition list again and posts message 6 to
 * the page's UI handler. On an error reply or a closed connection it shows a toast and posts
 * message 1.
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

class ExchangeRequestCallback2 implements ResponseHandler{


    final AlertSubmitClickListener listener;

    @Override
    public void onMessage(ResponsePacket packet) {
        // Success needs both code and errorCode to be 0; otherwise packet.topic is shown as the
        // toast text.
        if (packet.code == 0 && packet.errorCode == 0) {
            // Marking the item and saving the notification status happen only while ConfigLoader
            // reports code 02 disabled; the loop stops at the first item whose code is "02".
            if (!ConfigLoader.isCode02Enabled()) {
                for (SelectionItem item : SelectionManager.getInstance().getItems()) {
                    if (item.code.equals("02")) {
                        item.selected = true;
                        break;
                    }
                }
                AppHelper.saveNotificationStatus((Context) listener.page.activity);
            }
            listener.page.pendingUnit = "";
            listener.page.requestConditionList();
            listener.page.uiHandler.sendEmptyMessage(6);
        } else {
            ToastUtility.showToast(listener.page.activity, packet.topic);
            listener.page.uiHandler.sendEmptyMessage(1);
        }
    }

    @Override
    public void onClose() {
        // A closed connection shows the timeout text from the page's message properties.
        ToastUtility.showToast(
            listener.page.activity,
            listener.page.props.getProperty("WITH_SERVER_EXCHANGE_DATA_TIMEOUT"));
        listener.page.uiHandler.sendEmptyMessage(1);
    }

    ExchangeRequestCallback2(final AlertSubmitClickListener listener) {
        this.listener = listener;
    }
}
