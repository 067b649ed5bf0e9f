package com.fs.util;

/**
 * Base64 text helpers for the trade server's certificate fields.
 */
public final class Base64Utils {
    private Base64Utils() {
    }

    /** The bytes that the Base64 string holds (line breaks in it are skipped), e.g. a downloaded PKCS#12 file. */
    public static byte[] decode(String base64) {
        return java.util.Base64.getMimeDecoder().decode(base64);
    }
}
