/*
 * Parsed reply record; isSuccess needs both errorCode and code to be zero, so either one nonzero
 * means failure.
 */
package com.drateto.network;

public class ResponsePacket {
    public int type;
    public int code;
    public int errorCode;
    public String errorMessage;
    public String topic;
    public PacketHeader header;
    public byte[] payload;
    public String market;
    public String symbol;

    public boolean isSuccess()
    {
        return errorCode == 0 && code == 0;
    }
}
