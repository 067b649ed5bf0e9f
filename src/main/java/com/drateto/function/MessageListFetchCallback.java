/*
 * Handles replies to the list fragment's message-list requests. Every reply first clears the
 * loading flag, calls host.clearData and posts ClearListRunnable so the list view stops refreshing
 * on the UI thread. Stale replies are then dropped, successful ones are decoded as UTF-8 and
 * posted as message 1 to the fragment's handler, and failures toast the response topic. onClose
 * does the same cleanup with a timeout toast.
 */
package com.drateto.function;

import com.drateto.network.ResponseHandler;
import com.drateto.network.ResponsePacket;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.ToastUtility;

class MessageListFetchCallback implements ResponseHandler {
    final PersonalMessageListFragment owner;

    MessageListFetchCallback(PersonalMessageListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onMessage(ResponsePacket response) {
        // Cleanup runs before the stale check, so even a dropped reply ends loading and stops the
        // refresh.
        owner.loading = false;
        owner.host.clearData();
        owner.activity.runOnUiThread(new ClearListRunnable(this));
        // responses older than the latest request are ignored
        if (response.type < owner.requestSerial) {
            owner.host.clearData();
            return;
        }
        // Only a reply whose type is at least requestSerial gets here; e.g. with requestSerial 5,
        // a reply typed 4 was dropped above and one typed 5 continues.
        if (response.code == 0 && response.errorCode == 0) {
            String data = ConfigLoader.decodeUtf8(ConfigLoader.copyBytes(response.payload));
            owner.handler.obtainMessage(1, data).sendToTarget();
            owner.host.clearData();
            return;
        }
        ToastUtility.showToast(owner.activity, response.topic);
        owner.host.clearData();
    }

    @Override
    public void onClose() {
        owner.loading = false;
        ToastUtility.showToast(owner.activity, owner.props.getProperty("WITH_SERVER_EXCHANGE_DATA_TIMEOUT"));
        owner.host.clearData();
        owner.activity.runOnUiThread(new RefreshListRunnable(this));
    }
}
