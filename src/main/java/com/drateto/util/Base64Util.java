/*
 * Encodes bytes to standard Base64 text and decodes it back, with no line breaks. encode passes
 * the whole array to encodeChunk, which turns each 3-byte group into four ALPHABET characters and
 * pads a short tail with '='. decode and decodeBytes run decodeTo, which turns four-character
 * groups back into bytes through decodeChar.
 */
package com.drateto.util;

import android.text.TextUtils;

import java.io.ByteArrayOutputStream;

public class Base64Util {

    static final char[] ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".toCharArray();

    public static byte[] encode(byte[] b) {
        return encodeChunk(b, 0, b.length, null);
    }

    // only append to buf, never start a new line.
    public static byte[] encodeChunk(byte[] b, int start, int len, StringBuffer buf) {
        // If the caller supplies buf, the returned bytes hold everything in it, including text
        // appended before this call.
        if (buf == null) {
            buf = new StringBuffer((b.length * 3) / 2);
        }
        int end = len - 3;
        int i = start;

        // Each pass packs three bytes into 24 bits and emits four 6-bit indices; for example
        // 'M','a','n' (0x4D616E) gives 19, 22, 5, 46, which is "TWFu".
        while (i <= end) {
            int d = ((((int) b[i]) & 0x0ff) << 16) |
                    ((((int) b[i + 1]) & 0x0ff) << 8) |
                    (((int) b[i + 2]) & 0x0ff);

            buf.append(ALPHABET[(d >> 18) & 0x3f]);
            buf.append(ALPHABET[(d >> 12) & 0x3f]);
            buf.append(ALPHABET[(d >> 6) & 0x3f]);
            buf.append(ALPHABET[d & 0x3f]);

            i += 3;
        }

        // Two leftover bytes give three characters plus '=', and one leftover byte gives two
        // characters plus "=="; a length divisible by three adds no padding.
        if (i == start + len - 2) {
            int d = ((((int) b[i]) & 0x0ff) << 16) |
                    ((((int) b[i + 1]) & 0x0ff) << 8);

            buf.append(ALPHABET[(d >> 18) & 0x3f]);
            buf.append(ALPHABET[(d >> 12) & 0x3f]);
            buf.append(ALPHABET[(d >> 6) & 0x3f]);
            buf.append("=");
        } else if (i == start + len - 1) {
            int d = (((int) b[i]) & 0x0ff) << 16;

            buf.append(ALPHABET[(d >> 18) & 0x3f]);
            buf.append(ALPHABET[(d >> 12) & 0x3f]);
            buf.append("==");
        }

        return buf.toString().getBytes();
    }

    /**
     * Inverts ALPHABET, so 'c' gives 2 + 26 = 28; '=' maps to 0 so padding adds zero bits, and any
     * other character throws.
     */
    public static int decodeChar(char c) {
        int code;
        if (c >= 'A' && c <= 'Z')
            code = c - 'A';
        else if (c >= 'a' && c <= 'z')
            code = c - 'a' + 26;
        else if (c >= '0' && c <= '9')
            code = c - '0' + 26 + 26;
        else {
            switch (c) {
                case '+':
                    code = 62;
                    break;
                case '/':
                    code = 63;
                    break;
                case '=':
                    code = 0;
                    break;
                default:
                    throw new RuntimeException("unexpected code: " + c);
            }
        }

        return code;
    }


        public static byte[] decodeBytes(byte[] bytes) {
            return (bytes == null) ? null : decode(FileStorageUtil.toUtf8String(bytes));
        }
        public static byte[] decode(String s){
        // Null or empty input returns null, not an empty array.
        if (TextUtils.isEmpty(s)) {
            return null;
        }

        ByteArrayOutputStream ret = new ByteArrayOutputStream();
           decodeTo(s, ret);
           return ret.toByteArray();
    }
    public static void decodeTo(String s, ByteArrayOutputStream bout) {
        if (TextUtils.isEmpty(s)) {
            return;
        }
        // Input must be made of whole four-character groups; characters at or below space are
        // skipped only before a group, and decoding stops after the first padded group.
        int i = 0;
        int len = s.length();
        int c0shl18, c1shl12, c2shl6, c3;
        int d;

        while (true) {
            while (i < len && s.charAt(i) <= ' ')
                i++;
            if (i == len)
                break;
            c0shl18 = decodeChar(s.charAt(i)) << 18;
            c1shl12 = decodeChar(s.charAt(i + 1)) << 12;
            c2shl6 = decodeChar(s.charAt(i + 2)) << 6;
            c3 = decodeChar(s.charAt(i + 3));

            d = c0shl18 + c1shl12 + c2shl6 + c3;
            bout.write((byte) ((d >> 16) & 0xff));

            // "TWE=" yields 77 and 97, that is "Ma"; '=' in the third place keeps one byte, and
            // '=' in the fourth place keeps two.
            if (s.charAt(i + 2) == '=')
                break;
            bout.write((byte) ((d >> 8) & 0xff));

            if (s.charAt(i + 3) == '=')
                break;
            bout.write((byte) (d & 0xff));
            i += 4;
        }
    }
}
