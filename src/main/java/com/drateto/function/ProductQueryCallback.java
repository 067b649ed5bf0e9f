/*
 * Receives the network reply to queryStock. A success, with errorCode and code both 0, carries the
 * packet to the fragment's resultHandler; a failure toasts the reply's topic and clears host data;
 * a closed connection toasts the timeout message.
 */
package com.drateto.function;

import android.os.Message;

import com.drateto.network.ResponseHandler;
import com.drateto.network.ResponsePacket;
import com.drateto.variable.utility.ToastUtility;

class ProductQueryCallback implements ResponseHandler {
    final InvestAddProductFragment fragment;

    ProductQueryCallback(InvestAddProductFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onMessage(ResponsePacket result) {
        // obtainMessage ties the message to resultHandler, so its handleMessage runs on that
        // handler's thread.
        Message msg = fragment.resultHandler.obtainMessage();
        if (result.errorCode == 0 && result.code == 0) {
            msg.obj = result;
        } else {
            ToastUtility.showToast(fragment.activity, result.topic);
            fragment.host.clearData();
        }
        msg.sendToTarget();
    }

    @Override
    public void onClose() {
        ToastUtility.showToast(fragment.activity, fragment.props.getProperty("WITH_SERVER_EXCHANGE_DATA_TIMEOUT"));
        fragment.host.clearData();
    }
}
