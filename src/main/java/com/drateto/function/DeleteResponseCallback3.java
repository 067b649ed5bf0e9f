/*
 * Handles the delete-all response. With success codes and status "000" it sends message 3, which
 * clears groupAlertData and refreshes the lists. Status "005" fails without a toast, and any other
 * failure toasts the server's topic. host.clearData runs after every message and on timeout.
 */
package com.drateto.function;

import com.drateto.network.ResponseHandler;
import com.drateto.network.ResponsePacket;
import com.drateto.telegram.parser.ParserTelegram;
import com.drateto.variable.utility.ToastUtility;

class DeleteResponseCallback3 implements ResponseHandler {
    final DeleteAllConfirmListener4 confirmListener;

    DeleteResponseCallback3(DeleteAllConfirmListener4 deleteAllConfirmListener4) {
        this.confirmListener = deleteAllConfirmListener4;
    }

    @Override
    public void onMessage(ResponsePacket responsePacket) {
        // The status is the C string parsed from symbol, and it is checked together with both
        // numeric codes.
        String parseCString = ParserTelegram.parseCString(responsePacket.symbol);
        if (responsePacket.code == 0 && responsePacket.errorCode == 0 && parseCString.equals("000")) {
            this.confirmListener.clickListener.fragment.handler.sendEmptyMessage(3);
        } else if (!parseCString.equals("005")) {
            ToastUtility.showToast(this.confirmListener.clickListener.fragment.activity, responsePacket.topic);
        }
        this.confirmListener.clickListener.fragment.host.clearData();
    }

    @Override
    public void onClose() {
        ToastUtility.showToast(this.confirmListener.clickListener.fragment.activity, this.confirmListener.clickListener.fragment.props.getProperty("WITH_SERVER_EXCHANGE_DATA_TIMEOUT"));
        this.confirmListener.clickListener.fragment.host.clearData();
    }
}
