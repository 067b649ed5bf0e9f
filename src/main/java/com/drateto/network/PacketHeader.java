/*
 * Holds flags and a session id taken from a parsed reply or a cell header.
 */
package com.drateto.network;

public class PacketHeader {
    public int flags;          // 使用Bit儲存欄位資料
    public int sessionId;      // 會話編號

    public PacketHeader(int sessionId) {
        this.sessionId = sessionId;
    }
}
