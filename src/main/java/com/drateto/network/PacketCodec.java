/*
 * Process-wide singleton holding the Zstd compressor and the session state learned from the
 * server: session id, previous session id, session key and token. The static builders frame
 * payloads behind a 25-byte header and use the instance only to compress. parseSessionInfo fills
 * the session state that SessionRequest reads back, and a changed session drops the token.
 */
package com.drateto.network;

import com.drateto.util.Zstd;

import java.nio.ByteBuffer;

import org.msgpack.core.MessagePack;
import org.msgpack.core.MessageUnpacker;

public class PacketCodec {
    private static PacketCodec instance;
    private String token;
    private int sessionId;
    private int lastSessionId;
    private String sessionKey;
    private Zstd zstd;
    private boolean ready;

    /** The codec is ready once its compressor is made; the smart server's link ("ws") waits for it. */
    private PacketCodec() {
        zstd = new Zstd();
        ready = true;
    }

    // 產生Session要求封包
    public static byte[] buildSessionPacket() {
        byte[] rawData = new SessionRequest().serialize();
        // Session requests use type code 1998, session 0 and no compression whatever session the
        // codec holds; the current id travels inside the payload instead.
        return buildPacket(1998, rawData, 0, false);
    }

    // 建立封包
    public static byte[] buildPacket(int typeCode, byte[] payload, int sessionId, boolean compress) {
        int rawLength  = payload.length;
        if (compress) {
            payload = PacketCodec.getInstance().compress(payload);
        }
        int pkgLength = payload.length;
        // packetLength counts 19 header bytes plus the payload, and the buffer adds 6 more so the
        // full 25-byte header fits; e.g. a 100-byte payload gives 119 and a 125-byte buffer. The
        // raw length is taken before compression, so the header carries both sizes.
        int packetLength = 19 + pkgLength;

        byte[] buf = new byte[packetLength + 6];
        byte[] header = buildHeader(packetLength, pkgLength, rawLength, typeCode, sessionId, compress);

        System.arraycopy(header, 0, buf, 0, header.length);
        System.arraycopy(payload, 0, buf, header.length, pkgLength);

        return buf;
    }

    // 產生標準Header
    public static byte[] buildHeader(int packetLen, int pkgLen, int rawLen, int typeCode, int sessionId, boolean compress) {
        // Big-endian layout: 4 marker bytes, four 16-bit lengths, a 4-byte type code, a byte 2, a
        // 16-bit session id, a zero byte, the compression flag and 4 zero pad bytes, 25 in all,
        // matching the markers and size readSmartPacket reads.
        ByteBuffer buf = ByteBuffer.allocate(25);
        buf.put((byte) 0x86);
        buf.put((byte) 0x13);
        buf.put((byte) 0x69);
        buf.put((byte) 0x82);
        // Lengths and sessionId are cast to short, so only their low 16 bits are sent; e.g. a
        // length of 70000 goes out as 4464.
        buf.putShort((short) packetLen);    // 封包總長度
        buf.putShort((short) 19); // Header資料長度
        buf.putShort((short) pkgLen); // 封包長度
        buf.putShort((short) rawLen); // 原始資料長度
        buf.putInt(typeCode); // 封包類型
        buf.put((byte) 2);
        buf.putShort((short) sessionId);
        buf.put((byte) 0);
        buf.put((byte) (compress ? 1 : 0)); // Compression

        // 補滿Extra
        buf.putShort((short) 0);
        buf.putShort((short) 0);

        return buf.array();
    }

    // 取得編碼器實體
    public synchronized static PacketCodec getInstance() {
        if (instance == null) {
            instance = new PacketCodec();
        }
        return instance;
    }

    // 會話編號
    public int getSessionId() {
        return sessionId;
    }

    public int getLastSessionId() {
        return lastSessionId;
    }

    // 會話金鑰
    public String getSessionKey() {
        return sessionKey;
    }
    // 授權Token
    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public boolean isReady() {
        return ready;
    }

    public byte[] compress(byte[] data) {
        byte[] buffer = null;
        try {
            buffer = zstd.compress(data);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return buffer;
    }

    public byte[] decompress(byte[] data) {
        byte[] buffer = null;
        try {
            buffer = zstd.decompress(data);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return buffer;
    }

    public ResponsePacket parseResponse(byte[] data) {
        ResponsePacket res = null;
        try {
            MessageUnpacker unpacker = MessagePack.newDefaultUnpacker(data);
            unpacker.unpackArrayHeader();
            // The reply array must start with a short flags value and an int that becomes the
            // header's sessionId; res is built only after both unpack, so any failure returns
            // null.
            short flags = unpacker.unpackShort();
            int headerCode = unpacker.unpackInt();
            PacketHeader header = new PacketHeader(headerCode);
            header.flags = flags;
            res = new ResponsePacket();
            res.header = header;
        } catch (Exception e) {
        }
        return res;
    }

    public boolean isOkResponse(byte[] data) {
        boolean ok = false;
        try {
            MessageUnpacker unpacker = MessagePack.newDefaultUnpacker(data);
            unpacker.unpackArrayHeader();
            // Only a first element equal to the string "0" counts as OK; a non-string, missing
            // data or other text gives false.
            String state = unpacker.unpackString();
            ok = (state.compareTo("0") == 0);
        } catch (Exception e) {
        }
        return ok;
    }

    public boolean parseSessionInfo(byte[] data) {
        boolean ok = false;
        try {
            MessageUnpacker unpacker = MessagePack.newDefaultUnpacker(data);
            unpacker.unpackArrayHeader();
            sessionId = unpacker.unpackInt();
            int lastSessionId = unpacker.unpackInt();
            String sessionKey = unpacker.unpackString();
            // The token is dropped when the previous session id or the key changes, or when no key
            // was held yet; e.g. held 5 with key K, a reply of 5 and K keeps it, while a reply of
            // 6 clears it.
            if (this.lastSessionId != lastSessionId
                    || this.sessionKey == null || this.sessionKey.compareTo(sessionKey) != 0) {
                token = null;
            }
            this.lastSessionId = lastSessionId;
            this.sessionKey = sessionKey;
            ok = true;
        } catch (Exception e) {
            // sessionId may already be overwritten when a later field fails, so it is reset to 0;
            // lastSessionId and sessionKey keep their old values.
            sessionId = 0;
        }
        return ok;
    }

    
    public ResponsePacket toPacket(CellItem cell, byte[] payload) {
        // 解壓縮
        if (cell.compression != 0) {
            payload = this.decompress(payload);
        }
        ResponsePacket res = null;
        try {
            res = new ResponsePacket();
            res.type = cell.code;
            res.header = new PacketHeader(cell.sessionId);
            res.payload = payload;
        } catch (Exception e) {
            res = null;
        }
        return res;
    }

    public void resetSession() {
        // Only sessionId is cleared; lastSessionId and sessionKey stay, so the next
        // parseSessionInfo still compares against them and the next session request sends 0.
        this.sessionId = 0;
    }
}
