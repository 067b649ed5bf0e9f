/*
 * Takes a reply packet and decodes its payload into a string token, which it passes to the
 * PacketCodec through setToken. It then writes the raw payload to an internal file. Every packet
 * is handled this way whatever its code, and a closed connection does nothing.
 */
package com.drateto.function.util;

import android.content.Context;

import com.drateto.network.PacketCodec;
import com.drateto.network.ResponseHandler;
import com.drateto.network.ResponsePacket;
import com.drateto.telegram.parser.MessagePackParser;
import com.drateto.variable.utility.ConfigLoader;

final class TelegramReplyHandler implements ResponseHandler {
    final PacketCodec resultHandler;
    final Context context;

    TelegramReplyHandler(final PacketCodec resultHandler, final Context c) {
        this.resultHandler = resultHandler;
        this.context = c;
    }

    @Override
    public void onMessage(ResponsePacket packet) {
        String token = MessagePackParser.decodeString(packet.payload);
        resultHandler.setToken(token);

        // 存電文
        ConfigLoader.writeInternalFile(context, "RD2Smart_1004", packet.payload);
    }

    @Override
    public void onClose() {
    }
}
