/*
 * Standard Base64 with the '+' and '/' alphabet and '=' padding, written without a library.
 * encodeTo packs each three input bytes into a 24-bit int and emits four 6-bit table lookups, then
 * pads a one- or two-byte tail. decodeTo reverses this four characters at a time, skipping
 * whitespace and stopping at the first padding.
 */
package com.drateto.securities.utility;

import java.io.ByteArrayOutputStream;

public class Base64Codec {

  static final char[] ENCODE_TABLE = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/"
      .toCharArray();

  public String encode(byte[] encodedBytes) {
    StringBuffer encodedBuffer = encodeTo(encodedBytes, 0, encodedBytes.length, null);
    return encodedBuffer.toString();
  }

  /**
   * Encodes length bytes starting at index. It appends to outBuffer, or to a new buffer sized at
   * 1.5 times the whole input array when outBuffer is null.
   */
  public StringBuffer encodeTo(byte inBuffer[], int index, int length, StringBuffer outBuffer) {

    if (outBuffer == null)
      outBuffer = new StringBuffer((inBuffer.length * 3) / 2);

    // end is the last start that still has three bytes. For example, index 0 and length 5 give end
    // 2, so one group runs and i stops at 3, leaving two bytes for the padded branch.
    int end = index + (length - 3);
    int i = index;

    while (i <= end) {
      int d = ((((int) inBuffer[i]) & 0x0ff) << 16)
          | ((((int) inBuffer[i + 1]) & 0x0ff) << 8) | (((int) inBuffer[i + 2]) & 0x0ff);

      outBuffer.append(ENCODE_TABLE[(d >> 18) & 63]);
      outBuffer.append(ENCODE_TABLE[(d >> 12) & 63]);
      outBuffer.append(ENCODE_TABLE[(d >> 6) & 63]);
      outBuffer.append(ENCODE_TABLE[d & 63]);

      i += 3;
    }

    // Two leftover bytes give 16 bits, which become three characters plus one '='. A single
    // leftover byte gives two characters plus "==".
    if (i == index + length - 2) {
      int d = ((((int) inBuffer[i]) & 0x0ff) << 16)
          | ((((int) inBuffer[i + 1]) & 255) << 8);

      outBuffer.append(ENCODE_TABLE[(d >> 18) & 63]);
      outBuffer.append(ENCODE_TABLE[(d >> 12) & 63]);
      outBuffer.append(ENCODE_TABLE[(d >> 6) & 63]);
      outBuffer.append("=");

    } else if (i == index + length - 1) {
      int d = ((((int) inBuffer[i]) & 255) << 16);

      outBuffer.append(ENCODE_TABLE[(d >> 18) & 63]);
      outBuffer.append(ENCODE_TABLE[(d >> 12) & 63]);
      outBuffer.append("==");
    }

    return outBuffer;
  }
  

	/**
	 * Maps a character to its 6-bit value. '=' maps to 0 so that padded quartets still add up, and
	 * any other character outside the alphabet throws.
	 */
	public int decodeChar(char c) {
		
		int dec;
		
		if (c >= 'A' && c <= 'Z')	      dec = c - 65;
		else if (c >= 'a' && c <= 'z')    dec = (c - 97) + 26;
		else if (c >= '0' && c <= '9')    dec = (c - 48) + 26 + 26;
		else {
			switch (c) {
			case '+':   dec = 62;     break;
			case '/':   dec = 63;     break;
			case '=':   dec = 0;      break;
			default:
				throw new RuntimeException("unexpected code: " + c);
			}
		}
		
		return dec;
	}

	public byte[] decode(String encodeString) {

		ByteArrayOutputStream decodedBuffer = new ByteArrayOutputStream();
		decodeTo(encodeString, decodedBuffer);
		return decodedBuffer.toByteArray();
	}

	/**
	 * Each pass skips characters at or below ' ', then reads exactly four characters. A
	 * non-whitespace length that is not a multiple of four throws StringIndexOutOfBoundsException.
	 * Whitespace inside a quartet throws from decodeChar.
	 */
	public void decodeTo(String encodeString, ByteArrayOutputStream decodedBuffer) {

		int i = 0;
		int len = encodeString.length();

		while (true) {

			while (i < len && encodeString.charAt(i) <= ' ')
				i++;

			if (i == len)	break;
			int tri = (decodeChar(encodeString.charAt(i)) << 18)
					+ (decodeChar(encodeString.charAt(i + 1)) << 12)
					+ (decodeChar(encodeString.charAt(i + 2)) << 6)
					+ (decodeChar(encodeString.charAt(i + 3)));

			decodedBuffer.write((tri >> 16) & 255);

			// '=' in the third place means the quartet held one byte, and '=' in the fourth place
			// means two bytes. Decoding stops at the first padded quartet and ignores anything
			// after it.
			if (encodeString.charAt(i + 2) == '=')
				break;

			decodedBuffer.write((tri >> 8) & 255);

			if (encodeString.charAt(i + 3) == '=')
				break;

			decodedBuffer.write(tri & 255);
			i += 4;
		}
	}
}
