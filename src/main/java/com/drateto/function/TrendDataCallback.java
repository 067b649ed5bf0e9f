/*
 * Reports trend query problems to the user: a packet with nonzero code or errorCode shows its
 * topic as a toast, a closed connection shows the timeout message, and other packets are ignored.
 */
package com.drateto.function;

import com.drateto.network.ResponsePacket;
import com.drateto.network.ResponseHandler;
import com.drateto.variable.utility.ToastUtility;

class TrendDataCallback implements ResponseHandler {
    final TrendAnalysisV2Fragment fragment;
    TrendDataCallback(TrendAnalysisV2Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onMessage(ResponsePacket packet) {
        if(packet.code != 0 || packet.errorCode != 0) {
            ToastUtility.showToast(fragment.activity, packet.topic);
        }
    }

    @Override
    public void onClose() {
        ToastUtility.showToast(fragment.activity, fragment.props.getProperty("WITH_SERVER_EXCHANGE_DATA_TIMEOUT"));
    }
}
