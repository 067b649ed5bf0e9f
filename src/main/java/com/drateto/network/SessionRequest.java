/*
 * Builds the payload of a session request: a two-element MessagePack array of the codec's current
 * session id and a state string that starts as "0".
 */
package com.drateto.network;

import org.msgpack.core.MessageBufferPacker;
import org.msgpack.core.MessagePack;

public class SessionRequest {
    // 會話狀態
    public String state;

    public SessionRequest() {
        super();
        this.state = "0";
    }

    public byte[] serialize() {
        byte[] data = null;
        try {
            PacketCodec codec = PacketCodec.getInstance();

            MessageBufferPacker packer = MessagePack.newDefaultBufferPacker();
            packer.packArrayHeader(2);
            // The id is read when serialize runs, so it reflects the latest parseSessionInfo or
            // resetSession.
            packer.packInt(codec.getSessionId());
            packer.packString(state);
            data = packer.toByteArray();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return data;
    }
}
