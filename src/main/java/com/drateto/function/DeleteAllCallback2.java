/*
 * Handles the server's reply to a delete-all request from StockAlarmListAdapter. On success it
 * posts a message to the host handler. An error reply or a closed connection shows a localized
 * toast and clears the host's data.
 */
package com.drateto.function;

import android.os.Message;

import com.drateto.network.ResponseHandler;
import com.drateto.network.ResponsePacket;
import com.drateto.telegram.parser.ParserTelegram;
import com.drateto.variable.utility.ToastUtility;

class DeleteAllCallback2 implements ResponseHandler {

    final StockAlarmListAdapter owner;
    final int messageTag;
    
    DeleteAllCallback2(StockAlarmListAdapter owner, int messageTag) {
        this.owner = owner;
        this.messageTag = messageTag;
    }
    
    @Override
    public void onMessage(ResponsePacket responsePacket) {
        String serverCode = ParserTelegram.parseCString(responsePacket.symbol);
        // Success needs all three checks: a zero transport code, a zero error code, and a symbol
        // field that reads as the C string "000". Anything else counts as failure.
        if (responsePacket.code == 0 && responsePacket.errorCode == 0 && serverCode.equals("000")) {
            Message message = new Message();
            message.what = 6;
            message.obj = messageTag;
            owner.host.handler.sendMessage(message);
        } else {
            ToastUtility.showToast(owner.host.activity, owner.host.props.getProperty("DelStockAllAlertError"));
            owner.host.host.clearData();
        }
    }

    @Override
    public void onClose() {
        ToastUtility.showToast(owner.host.activity, owner.host.props.getProperty("DelStockAllAlertTimeout"));
        owner.host.host.clearData();
    }
}
