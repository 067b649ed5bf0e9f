package com.miterio.codec;

/**
 * Base64 for keys, certificates and messages: encode gives one line, encodeChunked lines of 64
 * characters ending in "\r\n" (the PEM body form); decode skips line breaks.
 */
public final class Base64Utils {
    private Base64Utils() {
    }

    public static String encode(byte[] data) {
        return java.util.Base64.getEncoder().encodeToString(data);
    }

    public static String encodeChunked(byte[] data) {
        return new String(java.util.Base64.getMimeEncoder(64, new byte[] {'\r', '\n'}).encode(data)) + "\r\n";
    }

    public static byte[] decode(String text) {
        return java.util.Base64.getMimeDecoder().decode(text);
    }
}
