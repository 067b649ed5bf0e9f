/*
 * Receives the server reply for deleting one alert stock row. On success it posts message 6,
 * carrying the row index, to the owner's uiHandler. A failed reply or a closed connection shows an
 * error or timeout toast and then calls host.clearData().
 */
package com.drateto.function;

import android.os.Message;

import com.drateto.network.ResponseHandler;
import com.drateto.network.ResponsePacket;
import com.drateto.variable.utility.ToastUtility;

class DeleteStockCallback implements ResponseHandler {
    final AlertListAdapter fragment;
    final int stockIndex;

    DeleteStockCallback(AlertListAdapter adapter, int index) {
        fragment = adapter;
        stockIndex = index;
    }

    @Override
    public void onMessage(ResponsePacket response) {
        // Both code and errorCode must be 0; any other combination is treated as a failure.
        if (response.code == 0 && response.errorCode == 0) {
            Message msg = new Message();
            msg.what = 6;
            msg.obj = Integer.valueOf(stockIndex);
            fragment.owner.uiHandler.sendMessage(msg);
            return;
        }
        ToastUtility.showToast(fragment.owner.activity, fragment.owner.props.getProperty("DelStockAllAlertError"));
        fragment.owner.host.clearData();
    }

    @Override
    public void onClose() {
        ToastUtility.showToast(fragment.owner.activity, fragment.owner.props.getProperty("DelStockAllAlertTimeout"));
        fragment.owner.host.clearData();
    }
}
