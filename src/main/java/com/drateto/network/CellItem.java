package com.drateto.network;

/**
 * Header of one RD2 smart-server frame, read big-endian by SocketConnection after the 0x86 0x13
 * 0x69 0x82 marker, in the order PacketCodec.buildHeader writes it.
 */
public class CellItem {
    public short version;
    public short type;
    public short length;
    public short sequence;
    public int sessionId;
    public byte opcode;
    public short code;
    public byte status;
    public byte compression;
    public short reserved1;
    public short reserved2;
}
