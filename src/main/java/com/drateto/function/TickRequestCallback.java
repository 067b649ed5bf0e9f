/*
 * Receives network responses for the owner's tick request: a successful packet is parsed into the
 * owner's tick buffer and the list is updated, while error codes and a closed connection both
 * become handler message 8, which shows the error layout.
 */
package com.drateto.function;

import android.os.Message;

import com.drateto.network.ResponseHandler;
import com.drateto.network.ResponsePacket;
import com.drateto.telegram.parser.ParserTelegram;
import com.drateto.variable.object.TickData;
import com.drateto.variable.utility.ConfigLoader;

class TickRequestCallback implements ResponseHandler {
    final DealVolumeFragment owner;

    TickRequestCallback(DealVolumeFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onMessage(ResponsePacket packet) {
        // Packets of any other type are ignored.
        if (packet.type == this.owner.tickRequestId) {
            if (packet.errorCode == 0 && packet.code == 0) {
                TickData tickData = new TickData();
                tickData = ParserTelegram.parseTick(ConfigLoader.copyBytes(packet.payload));
                // A null parse result is dropped, leaving the previous buffer in place.
                if (tickData != null) {
                    this.owner.tickBuffer = tickData;
                    this.owner.updateTickList();
                }
            } else {
                // For example, code 3 and errorCode 0 give gatewayCode=3, then peterCode=0 on the
                // next line.
                String errorText = String.format("gatewayCode=%s\npeterCode=%s", Integer.toString(packet.code), Integer.toString(packet.errorCode));
                Message message = new Message();
                message.what = 8;
                message.obj = errorText;
                this.owner.handler.sendMessage(message);
            }
        }
    }

    @Override
    public void onClose() {
        Message message = new Message();
        message.what = 8;
        message.obj = "HANDLER_CALLBACK_TIMEOUT";
        this.owner.handler.sendMessage(message);
    }
}
