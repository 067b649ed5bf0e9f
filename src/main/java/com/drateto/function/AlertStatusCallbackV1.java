/*
 * Follows the same flow as AlertStatusCallback, except that the decoded payload goes through the
 * raw bundle parser instead of the text parser. On success the entry under the current stock code,
 * which may be null, is posted as message 0; the page handler shows the alert icon for a non-null
 * entry and hides it for null.
 */
package com.drateto.function;

import android.os.Bundle;
import android.os.Message;

import com.drateto.function.util.AppHelper;
import com.drateto.network.ResponseHandler;
import com.drateto.network.ResponsePacket;
import com.drateto.telegram.parser.ParserTelegram;
import com.drateto.variable.utility.ConfigLoader;

class AlertStatusCallbackV1 implements ResponseHandler {

    final QuotePriceFragment owner;

    AlertStatusCallbackV1(QuotePriceFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onMessage(ResponsePacket packet) {
        String utf8;
        Bundle parsedBundle;
        Message message;
        if (packet.code == 0 && packet.errorCode == 0) {
            byte[] payload = ConfigLoader.copyBytes(packet.payload);
            utf8 = AppHelper.bytesToUtf8String(payload);
            parsedBundle = ParserTelegram.parseBundleRaw(utf8);
            message = new Message();
            message.what = 0;
            message.obj = parsedBundle.getSerializable(owner.currentStock.code);
            owner.handler.sendMessage(message);
        }
        // Host data is cleared after every reply, whether it succeeded or not.
        owner.host.clearData();
    }

    @Override
    public void onClose() {
        // Closing also clears host data and leaves the icon unchanged.
        owner.host.clearData();
    }
}
