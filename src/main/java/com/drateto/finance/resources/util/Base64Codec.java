/*
 * Encodes bytes to standard Base64 text with '=' padding and decodes that text back to bytes.
 * encode and decode create the output buffer and delegate to encodeInto or decodeInto. decodeInto
 * converts each symbol to its 6-bit value through decodeSymbol.
 */
package com.drateto.finance.resources.util;

import java.io.ByteArrayOutputStream;

public class Base64Codec {
    static final char[] ALPHABET;
    static {
        ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".toCharArray();
    }

    public Base64Codec() { }

    public String encode(byte[] b) {
        return encodeInto(b, 0, b.length, null).toString();
    }

    public StringBuffer encodeInto(byte[] src, int off, int len, StringBuffer dst) {
        int i;

        if (dst == null) {
            dst = new StringBuffer(src.length * 3 / 2);
        }

        // Each full group of three bytes becomes a 24-bit number that is split into four 6-bit
        // indices. For example, bytes 0x00 0x00 0x01 give 1, so the indices are 0,0,0,1 and the
        // text is AAAB.
        for (i = off; i <= off + len - 3; i += 3) {
            int b = ((src[i] & 0xFF) << 16) | ((src[i + 1] & 0xFF) << 8) | (src[i + 2] & 0xFF);

            dst.append(ALPHABET[(b >> 18) & 0x3F]);
            dst.append(ALPHABET[(b >> 12) & 0x3F]);
            dst.append(ALPHABET[(b >> 6) & 0x3F]);
            dst.append(ALPHABET[b & 0x3F]);
        }

        // One or two bytes may remain. A single byte 0xFF gives 0xFF0000, indices 63 and 48, and
        // the output /w==. When no bytes remain, nothing is appended.
        switch (off + len - i) {
            case 1: {
                int b = (src[i] & 0xFF) << 16;
                dst.append(ALPHABET[(b >> 18) & 0x3F]);
                dst.append(ALPHABET[(b >> 12) & 0x3F]);
                dst.append("==");
            } break;
            case 2: {
                int b = ((src[i] & 0xFF) << 16) | ((src[i + 1] & 0xFF) << 8);
                dst.append(ALPHABET[(b >> 18) & 0x3F]);
                dst.append(ALPHABET[(b >> 12) & 0x3F]);
                dst.append(ALPHABET[(b >> 6) & 0x3F]);
                dst.append("=");
            } break;
        }

        return dst;
    }

    /**
     * '=' returns 0 so padding contributes zero bits; any character outside the alphabet throws.
     */
    public int decodeSymbol(char c) {
        int code = c;

        if ((code >= 'A') && (code <= 'Z')) {
            return code - 'A';
        }
        else if ((code >= 'a') && (code <= 'z')) {
            return code - 'a' + 26;
        }
        else if ((code >= '0') && (code <= '9')) {
            return code - '0' + 26 + 26;
        }

        switch (c) {
            case '+':
                return 62;
            case '/':
                return 63;
            case '=':
                return 0;
        }

        throw new RuntimeException("unexpected code: " + c);
    }

    public byte[] decode(String str) {
        ByteArrayOutputStream bOut = new ByteArrayOutputStream();

        decodeInto(str, bOut);

        return bOut.toByteArray();
    }

    public void decodeInto(String str, ByteArrayOutputStream bOut) {
        int i = 0;
        int end = str.length();

        while (true) {
            // skip whitespace before each group of four symbols
            while (i < end && str.charAt(i) <= ' ') {
                i++;
            }

            if (i == end) {
                break;
            }

            // A group may not contain whitespace, and four characters must remain; a shorter tail
            // makes charAt throw.
            int b = decodeSymbol(str.charAt(i)) << 18;
            b += decodeSymbol(str.charAt(i + 1)) << 12;
            b += decodeSymbol(str.charAt(i + 2)) << 6;
            b += decodeSymbol(str.charAt(i + 3));

            bOut.write((b >> 16) & 0xFF);

            // Decoding /w== gives 0xFF0000, so only 0xFF is written before the '=' in the third
            // position ends the loop. Any text after padding is ignored.
            if (str.charAt(i + 2) == '=') {
                break;
            }

            bOut.write((b >> 8) & 0xFF);

            if (str.charAt(i + 3) == '=') {
                break;
            }

            bOut.write(b & 0xFF);

            i += 4;
        }
    }
}
