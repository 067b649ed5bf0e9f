/*
 * Turns received Packet objects into ResponsePacket results in three formats. decodeResponse
 * handles a binary reply with a status code and an optionally compressed body, decodeRawPacket a
 * frame whose flag bit marks compression, and parseTextPacket text with colon-separated header
 * lines before a body starting at the first brace. Each method builds a fresh ResponsePacket and
 * keeps no state between calls, except that decodeRawPacket clears a bit in the packet's own byte
 * array. Logging in decodeResponse happens only when NetworkLogger.level is above zero.
 */
package com.drateto.network;

public class PacketDecoder {

    public ResponsePacket decodeResponse(Packet packet) {
        // The debug flag is read once per call, so a level change during decoding does not affect
        // this packet.
        boolean debug = NetworkLogger.level > 0;
        byte[] raw = packet.data;
        ResponsePacket result = new ResponsePacket();
        result.type = packet.header[0];
        // The first four bytes hold the status code; zero selects the body-decoding branch below.
        result.code = PacketUtil.readInt(raw, 0);

        if (result.code == 0) {
            byte[] body;
            // For this header value the bytes after the 8-byte prefix are the body as is; any
            // other value means bytes 4 to 7 give the inflated length and the rest is compressed.
            if (packet.header[2] == 110100) {
                body = PacketUtil.copyRange(raw, 8, raw.length - 8);
            } else {
                try {
                    int uncompressedLen = PacketUtil.readInt(raw, 4);
                    byte[] compressed = PacketUtil.copyRange(raw, 8, raw.length - 8);
                    body = PacketUtil.inflate(compressed, uncompressedLen);
                } catch (Exception e) {
                    result.errorCode = -8888;
                    result.topic = "(" + result.errorCode + ")" + packet.chkCode + "電文解壓縮失敗!";
                    return result;
                }
            }

            // Up to the first ten body bytes hold a zero-terminated name stored in errorMessage;
            // if none of them is zero, errorMessage stays null.
            for (int i = 0; i < 10; i++) {
                if (body[i] == 0) {
                    result.errorMessage = PacketUtil.decodeUtf8(body, 0, i);
                    break;
                }
            }

            // Byte 10 is a flag: zero means an error record (int code at 11, int length at 15,
            // text from 19); anything else means the data starts at byte 11.
            if (body[10] == 0) {
                result.errorCode = PacketUtil.readInt(body, 11);
                // The declared length is clamped to what the body holds: with a 25-byte body and a
                // declared 100, 25 - 19 gives 6 bytes; a negative length becomes 0.
                int messageLen = Math.max(0, Math.min(PacketUtil.readInt(body, 15), body.length - 19));
                String message = PacketUtil.decodeUtf8(body, 19, messageLen);
                result.topic = "(" + result.errorCode + ")" + message;
                if (debug) NetworkLogger.log("(" + result.errorCode + ")" + message);
            } else {
                result.payload = PacketUtil.copyRange(body, 11, body.length - 11);
                if (debug) NetworkLogger.log("data==" + PacketUtil.bytesToString(result.payload));
            }
        } else {
            // On a nonzero status the bytes after the code are decoded as the message text.
            result.topic = "(" + result.code + ")" + PacketUtil.decodeUtf8(raw, 4, raw.length - 4);
            if (debug) NetworkLogger.log("(" + result.code + ")" + PacketUtil.decodeUtf8(raw, 4, raw.length - 4));
        }

        // market is copied in every branch that reaches here, but not after the early
        // inflate-failure return.
        if (packet != null && packet.market != null) {
            result.market = packet.market;
        }
        return result;
    }

    /**
     * Reads a frame whose byte 3 high bit marks a compressed payload; the type is the int at
     * offset 0 once that bit is removed.
     */
    public ResponsePacket decodeRawPacket(Packet packet) {
        ResponsePacket result = new ResponsePacket();
        byte[] raw = packet.data;
        // Java bytes are signed, so shifting 0x85 right by 7 gives -1, non-zero for any byte with
        // its high bit set and 0 otherwise.
        boolean compressed = (raw[3] >> 7) != 0;
        // This writes into packet.data itself, so the caller's array keeps the flag cleared
        // afterwards; 0x85 becomes 0x05.
        raw[3] &= 0x7F; // clear high bit

        result.type = PacketUtil.readInt(raw, 0);

        byte[] payload = null;
        int payloadOffset = 4;

        if (!compressed) {
            // Text from byte 4 up to the first byte of value 3 becomes errorMessage and the
            // payload starts after that byte; without such a byte the whole tail from byte 4 is
            // the payload.
            for (int i = 4; i < raw.length; i++) {
                if (raw[i] == 3) {
                    result.errorMessage = PacketUtil.decodeUtf8(raw, 4, i - 4);
                    payloadOffset = i + 1;
                    break;
                }
            }
            payload = new byte[raw.length - payloadOffset];
            System.arraycopy(raw, payloadOffset, payload, 0, payload.length);
        } else {
            try {
                // If inflating fails the stack trace is printed and payload stays null instead of
                // the call throwing.
                payload = PacketUtil.inflateFromOffset(raw, 4);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        result.payload = payload;
        return result;
    }

    /**
     * Splits the text at the first "{": lines before it are headers, and the body from the brace
     * on ends up in symbol.
     */
    public ResponsePacket parseTextPacket(Packet packet) {
        ResponsePacket result = new ResponsePacket();
        String text = PacketUtil.bytesToString(packet.data);
        int bodyStart = text.indexOf("{");
        if (bodyStart >= 0) {
            String header = text.substring(0, bodyStart);
            String[] lines = header.split("\r\n");
            try {
                String[] fields;
                String content = "";
                for (String line : lines) {
                    // Splitting on every colon keeps only the part between the first and second
                    // colon in fields[1].
                    fields = line.trim().split(":");
                    if (fields.length < 2) continue;
                    if (fields[0].equals("Func")) {
                        result.errorMessage = fields[1].trim();
                    } else if (fields[0].equals("Sno")) {
                        result.type = Integer.parseInt(fields[1].trim());
                    }
                    // A gzip encoding header replaces any content already set with the inflated
                    // bytes from the brace onward; otherwise the plain body text is taken once, on
                    // the first line that is not that header.
                    if (fields[0].equals("Content-Encoding") && fields[1].trim().equals("gzip")) {
                        byte[] gz = PacketUtil.copyRange(packet.data, bodyStart, packet.data.length - bodyStart);
                        content = PacketUtil.bytesToString(PacketUtil.gunzip(gz));
                    } else if (content.isEmpty()) {
                        content = text.substring(bodyStart);
                    }
                }
                result.symbol = content;
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (text.contains("Func:") && text.contains("Sno")) {
            String rest = text.substring(text.indexOf("Func:") + 5);
            int crlf = rest.indexOf("\r\n");
            if (crlf < 0) crlf = rest.length();
            result.errorMessage = rest.substring(0, crlf).trim();
            rest = rest.substring(Math.min(crlf + 2, rest.length()));
            int snoStart = text.indexOf("Sno:") + 4;
            int snoEnd = text.indexOf("\r\n", snoStart);
            result.type = Integer.parseInt(text.substring(snoStart, snoEnd < 0 ? text.length() : snoEnd).trim());
            result.symbol = text;
        }
        return result;
    }
}
