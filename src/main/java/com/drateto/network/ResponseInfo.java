/*
 * Plain mutable set of byte and int fields that a Packet holds as its info; nothing here sets or
 * checks them.
 */
package com.drateto.network;

public class ResponseInfo {
    public byte kind;
    public byte level;
    public byte mode;
    public int flags;
    public int index;
    public int left;
    public int right;
    public int top;
    public int bottom;
    public int size;
    public int limit;
}
