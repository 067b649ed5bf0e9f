/*
 * Handles the server reply to an alert-status query for QuotePriceFragment. A successful packet
 * (code and errorCode both 0) is copied, decoded as UTF-8 text and parsed into a Bundle. The entry
 * keyed by the current stock's code is posted as message 0, and the page handler shows or hides
 * the alert icon from it.
 */
package com.drateto.function;

import android.os.Bundle;
import android.os.Message;

import com.drateto.function.util.AppHelper;
import com.drateto.network.ResponseHandler;
import com.drateto.network.ResponsePacket;
import com.drateto.telegram.parser.ParserTelegram;
import com.drateto.variable.utility.ConfigLoader;

class AlertStatusCallback implements ResponseHandler {

    final QuotePriceFragment owner;

    AlertStatusCallback(QuotePriceFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onMessage(ResponsePacket responsePacket) {
        if(responsePacket.code == 0 && responsePacket.errorCode == 0) {
            byte[] copyBytes = ConfigLoader.copyBytes(responsePacket.payload);
            String utf8 = AppHelper.bytesToUtf8String(copyBytes);
            Bundle cMDChangeWarnTextMessage = ParserTelegram.parseBundleText(utf8);
            Message message = new Message();
            message.what = 0;
            message.obj = cMDChangeWarnTextMessage.getSerializable(owner.currentStock.code);
            owner.handler.sendMessage(message);
        }
        // This runs on success and failure alike, so host data is cleared once any reply has been
        // handled.
        owner.host.clearData();
    }

    @Override
    public void onClose() {
        // A closed connection also clears host data but posts no message, so the icon keeps its
        // previous state.
        owner.host.clearData();
    }
}
