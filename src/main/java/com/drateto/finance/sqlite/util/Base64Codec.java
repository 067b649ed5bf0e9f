/*
 * Converts bytes to standard Base64 text and back without using android.util.Base64. encodeRange
 * packs each three input bytes into a 24-bit int and emits four alphabet characters, then finishes
 * a 2-byte or 1-byte tail with '=' padding. decodeChar maps characters back to 6-bit values, and
 * decodeInto reverses the packing in four-character groups. encodeWrapped accepts Base64 text as
 * bytes and returns decoded raw bytes.
 */
package com.drateto.finance.sqlite.util;

import android.text.TextUtils;

import java.io.ByteArrayOutputStream;

// Helper class to do base64 encoding/decoding
public class Base64Codec {
    // Mapping table from 6-bit nibbles to Base64 characters.
    static final char[] alphabet = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/"
            .toCharArray();

    /**
     * Encodes the whole array into a fresh buffer. A null buf throws because its length is read
     * first.
     */
    public static byte[] encode(byte[] buf) {
        return encodeRange(buf, 0, buf.length, null);
    }

    // Encode a byte array, returning its Base64 text as bytes.
    public static byte[] encodeRange(byte[] buf, int offset, int length, StringBuffer outputBuffer) {
        // A buffer passed in is appended to, so any text already in it appears at the start of the
        // returned bytes.
        if (outputBuffer == null) {
            outputBuffer = new StringBuffer(buf.length * 3 / 2);
        }

        // The following masking should be applied to avoid pollution from
        // sign extension after byte to int conversion. 8-bits yield 1-byte
        // long; 8 << 1 = 16, yield 2-byte; 8 << 2 = 3 bytes.

        // byte 3 byte 2 byte 1
        // _______________|_______________|_______________
        // 11111111|11111111|11111111
        // *AAA AAAA AAAB BBBB BBCC CCCC *(avoid sign-extension)

        int maxPos = length - 3;
        final int originalOffset = offset;
        // Runs while at least three bytes remain. Example: 0x4D 0x61 0x6E combine to 0x4D616E,
        // whose 6-bit groups 19, 22, 5 and 46 select "TWFu".
        for (offset = originalOffset; offset <= maxPos; offset += 3) {
            int combinedByte = ((buf[offset] & 0xFF) << 16)
                    | ((buf[offset + 1] & 0xFF) << 8)
                    | (buf[offset + 2] & 0xFF);

            outputBuffer.append(alphabet[(combinedByte >> 18) & 0x3F]);
            outputBuffer.append(alphabet[(combinedByte >> 12) & 0x3F]);
            outputBuffer.append(alphabet[(combinedByte >> 6) & 0x3F]);
            outputBuffer.append(alphabet[combinedByte & 0x3F]);
        }

        // Check for remaining padding.
        if (offset == originalOffset + length - 2) {
            // Two bytes remain: their 16 bits fill three characters, with the third padded by two
            // zero bits, and one '=' completes the group. Example: five input bytes give one full
            // group plus this tail, eight characters in all.
            int combinedByte = ((buf[offset] & 0xFF) << 16)
                    | ((buf[offset + 1] & 0xFF) << 8);

            outputBuffer.append(alphabet[(combinedByte >> 18) & 0x3F]);
            outputBuffer.append(alphabet[(combinedByte >> 12) & 0x3F]);
            outputBuffer.append(alphabet[(combinedByte >> 6) & 0x3F]);
            outputBuffer.append("=");
        } else if (offset == originalOffset + length - 1) {
            // One byte remains: it fills two characters and "==" pads the group. When no bytes
            // remain, neither branch runs and nothing is added.
            int combinedByte = (buf[offset] & 0xFF) << 16;

            outputBuffer.append(alphabet[(combinedByte >> 18) & 0x3F]);
            outputBuffer.append(alphabet[(combinedByte >> 12) & 0x3F]);
            outputBuffer.append("==");
        }

        return outputBuffer.toString().getBytes();
    }

    /**
     * Inverse of the alphabet: 'A'-'Z' give 0-25, 'a'-'z' give 26-51 and '0'-'9' give 52-61. '='
     * maps to 0 so a padded group still combines, and decodeInto stops before writing the padding
     * bytes. Any other character, including whitespace inside a group, throws RuntimeException.
     */
    public static int decodeChar(char c) {
        if (c >= 'A' && c <= 'Z') {
            return c - 'A';
        }
        if (c >= 'a' && c <= 'z') {
            return c - 'a' + 26;
        }
        if (c >= '0' && c <= '9') {
            return c - '0' + 26 + 26;
        }
        switch (c) {
            case '+':
                return 62;
            case '/':
                return 63;
            case '=':
                return 0;
            default:
                throw new RuntimeException("unexpected code: " + c);
        }

    }

    /**
     * Turns the bytes into a String with FileStore.decodeUtf8Trimmed and Base64-decodes that
     * String. Null input gives null.
     */
    public static byte[] encodeWrapped(byte[] buf) {
        if (buf == null) return null;
        return decode(FileStore.decodeUtf8Trimmed(buf));
    }

    // Convert a Base64 string into a byte array.
    public static byte[] decode(String s) {
        ByteArrayOutputStream bos;
        // Null or empty text returns null rather than an empty array.
        if (TextUtils.isEmpty(s)) {
            return null;
        }
        bos = new ByteArrayOutputStream();
        decodeInto(s, bos);
        return bos.toByteArray();
    }

    public static void decodeInto(String s, ByteArrayOutputStream bos) {
        if(TextUtils.isEmpty(s)) return;
        int i = 0;
        int len = s.length();

        while (true) {
            // Characters at or below space (spaces, tabs, line breaks) are skipped only between
            // four-character groups, so text wrapped across lines still decodes.
            while (i < len && s.charAt(i) <= ' ') {
                i++;
            }

            if (i == len) {
                break;
            }

            // Expects four characters from i onward; if the remaining length is not a multiple of
            // four, charAt throws StringIndexOutOfBoundsException.
            int tri = (decodeChar(s.charAt(i)) << 18)
                    + (decodeChar(s.charAt(i + 1)) << 12)
                    + (decodeChar(s.charAt(i + 2)) << 6)
                    + (decodeChar(s.charAt(i + 3)));

            // '=' in the third position means the group held one byte, and in the fourth position
            // two bytes. Breaking here keeps the padding's zero bits out of the output and ends
            // the whole decode. Example: "TQ==" yields only 0x4D.
            bos.write((tri >> 16) & 255);
            if (s.charAt(i + 2) == '=')
                break;
            bos.write((tri >> 8) & 255);
            if (s.charAt(i + 3) == '=')
                break;
            bos.write(tri & 255);

            i += 4;
        }
    }
}
