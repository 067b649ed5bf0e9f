package com.fs.util;

import java.nio.charset.StandardCharsets;

/**
 * Base64 text helpers for the trade server's certificate fields.
 */
public final class Base64Utils {
    private Base64Utils() {
    }

    /** The UTF-8 text that the Base64 string holds (line breaks in it are skipped). */
    public static String decode(String base64) {
        return new String(java.util.Base64.getMimeDecoder().decode(base64), StandardCharsets.UTF_8);
    }
}
