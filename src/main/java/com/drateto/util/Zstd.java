package com.drateto.util;

import java.io.IOException;

/**
 * Stand-in for the native Zstandard codec of the RD2 smart-server link, which can't be had here
 * (no served package does zstd in plain Java). PacketCodec catches the failure: frames are then
 * sent only uncompressed, and a compressed reply leaves its payload null.
 */
public class Zstd {

    public byte[] compress(byte[] data) throws IOException {
        throw new IOException("zstd codec not available");
    }

    public byte[] decompress(byte[] data) throws IOException {
        throw new IOException("zstd codec not available");
    }
}
