/*
 * Computes MD5 digests by hand. digest and digestHex reset the state with init, pass the whole
 * input through update, then call finish to pad the message and append its bit length. update
 * keeps partial input in a 64-byte buffer and hands each full block to transformBlock, which runs
 * the 64 steps of the four MD5 rounds on the state words. All working data lives in instance
 * fields, so calls on one instance must not overlap, and the last result stays in the fields until
 * the next call.
 */
package com.drateto.securities.utility;

public class Md5Digest {
    /**
     * The tail that finish adds: one 0x80 byte, then zeros. finish takes between 1 and 64 bytes of
     * it, so the padded length ends 8 bytes short of a block boundary.
     */
    static final byte[] PADDING =
            { (byte)0x80, 0x00, 0x00, 0x00,
                    0x00, 0x00, 0x00, 0x00,
                    0x00, 0x00, 0x00, 0x00,
                    0x00, 0x00, 0x00, 0x00,
                    0x00, 0x00, 0x00, 0x00,
                    0x00, 0x00, 0x00, 0x00,
                    0x00, 0x00, 0x00, 0x00,
                    0x00, 0x00, 0x00, 0x00,
                    0x00, 0x00, 0x00, 0x00,
                    0x00, 0x00, 0x00, 0x00,
                    0x00, 0x00, 0x00, 0x00,
                    0x00, 0x00, 0x00, 0x00,
                    0x00, 0x00, 0x00, 0x00,
                    0x00, 0x00, 0x00, 0x00,
                    0x00, 0x00, 0x00, 0x00,
                    0x00, 0x00, 0x00, 0x00 };


    /**
     * Set only by digestHex, and holds its last hex result.
     */
    public String hexDigest;
    /**
     * Four 32-bit chaining words. Only the low 32 bits of each long carry meaning, because the
     * steps rotate int casts and encodeLongs writes only the low four bytes.
     */
    private long[] state = new long[4];
    /**
     * Message length in bits, low word first. update adds to it before buffering, and finish
     * encodes both words as the trailing 8-byte length.
     */
    private long[] count = new long[2];
    /**
     * Holds the bytes of an incomplete 64-byte block between update calls. count[0] / 8 mod 64
     * says how many of them are valid.
     */
    private byte[] buffer = new byte[64];

    /**
     * Result of the last finish, as little-endian state words. digest returns this same array, so
     * the next call on the instance overwrites what an earlier caller received.
     */
    private byte[] digestBytes = new byte[16];

    public Md5Digest() {
        init();
    }

    /**
     * Returns 32 lowercase hex characters. It hashes every byte of the default-charset
     * encoding of the string.
     */
    public String digestHex(String data) {
        // Resets first, so each call hashes only this string even on a reused instance.
        init();
        byte[] dataBytes = data.getBytes();
        update(dataBytes, dataBytes.length);
        finish();

        // Builds the text two characters per byte; for example, a byte 0x0f appends "0f".
        hexDigest = "";
        for (int i=0; i<16; i++)
        {
            hexDigest += toHex(digestBytes[i]);
        }

        return hexDigest;
    }
    /**
     * Returns the 16 raw digest bytes for all of data.
     */
    public byte[] digest(byte[] data) {
        init();
        update(data, data.length);
        finish();
        return digestBytes;
    }
    /**
     * Zeros the bit count and loads the four standard MD5 starting words. buffer is not cleared,
     * because a zero count tells update that it holds no valid bytes.
     */
    private void init() {

        count[0] = 0x00000000;
        count[1] = 0x00000000;

        state[0] = 0x67452301L;
        state[1] = 0xefcdab89L;
        state[2] = 0x98badcfeL;
        state[3] = 0x10325476L;
    }
    /**
     * Round-1 mixer: takes the bits of long2 where long1 is 1 and the bits of long3 where long1 is
     * 0. XOR with all ones is bitwise NOT.
     */
    private long roundF(long long1, long long2, long long3) {
        return (long1 & long2 | ((long1 ^ 0xFFFFFFFFFFFFFFFFL) & long3));
    }
    /**
     * Round-2 mixer: takes the bits of long1 where long3 is 1 and the bits of long2 where long3 is
     * 0.
     */
    private long roundG(long long1, long long2, long long3) {
        return (long1 & long3 | (long2 & (long3 ^ 0xFFFFFFFFFFFFFFFFL)));
    }
    /**
     * Round-3 mixer: the bitwise parity of the three words.
     */
    private long roundH(long long1, long long2, long long3) {
        return (long1 ^ long2 ^ long3);
    }
    /**
     * Round-4 mixer: long2 XOR (long1 OR NOT long3).
     */
    private long roundI(long long1, long long2, long long3) {
        return ((long2) ^ (long1 | (long3 ^ 0xFFFFFFFFFFFFFFFFL)));
    }
    /**
     * One step: adds the mixer output, message word long5, constant long7 and the old word long1,
     * rotates the low 32 bits left by long6, then adds long2.
     */
    private long stepF(long long1, long long2, long long3, long long4, long long5, long long6, long long7) {

        long tmp = roundF(long2, long3, long4) + long5 + long7 + long1;

        // On an int, x >>> (32 - s) | x << s rotates left by s; with s = 7 the top 7 bits move to
        // the bottom. Adding long2 as a long can leave high bits set, which later int casts and
        // encodeLongs ignore.
        return (((int)tmp >>> (int)(32 - long6)) | ((int)tmp << (int)long6)) + long2;
    }
    /**
     * Same as stepF, but with the round-2 mixer.
     */
    private long stepG(long long1, long long2, long long3, long long4, long long5, long long6, long long7) {

        long tmp = roundG(long2, long3, long4) + long5 + long7 + long1;

        return (((int)tmp >>> (int)(32 - long6)) | ((int)tmp << (int)long6)) + long2;
    }
    /**
     * Same as stepF, but with the round-3 mixer.
     */
    private long stepH(long long1, long long2, long long3, long long4, long long5, long long6, long long7) {

        long tmp = roundH(long2, long3, long4) + long5 + long7 + long1;

        return (((int)tmp >>> (int)(32 - long6)) | ((int)tmp << (int)long6)) + long2;
    }
    /**
     * Same as stepF, but with the round-4 mixer.
     */
    private long stepI(long long1, long long2, long long3, long long4, long long5, long long6, long long7) {

        long tmp = roundI(long2, long3, long4) + long5 + long7 + long1;

        return (((int)tmp >>> (int) (32 - long6)) | ((int)tmp << (int) long6)) + long2;
    }
    /**
     * Appends length bytes of data to the running message. It first completes the buffered partial
     * block, then transforms each further full 64-byte block straight from data, and keeps the
     * rest in buffer.
     */
    private void update(byte[] data, int length) {

        int index, partLen;
        int i, startIndex;
        byte[] newData = new byte[64];

        // Bytes already waiting in buffer: the bit count divided by 8, mod 64. After 70 bytes,
        // count[0] is 560 and index is 6.
        index = ((int) (count[0] >>> 3)) & 0x3F;

        // Adds the new bits, and carries into count[1] if the low word comes out below the amount
        // just added.
        if ((count[0] += (length << 3)) < (length << 3)) {
            count[1]++;
        }

        // The part of length * 8 that lies above 32 bits, which is length >>> 29, goes into the
        // high word.
        count[1] += (length >>> 29);

        // Room left in the buffered block.
        partLen = 64 - index;

        // Example: with 10 bytes buffered and 100 added, partLen is 54. The first 54 bytes
        // complete the buffered block. The loop takes no further block, because 54 + 63 is not
        // below 100, so the last 46 bytes go to buffer at index 0.
        if (length >= partLen) {
            copyBytes(buffer, data, index, 0, partLen);
            transformBlock(buffer);

            // Takes whole blocks only while 64 bytes remain from i. i ends at the first byte not
            // yet hashed.
            for (i = partLen; i + 63 < length; i += 64) {
                copyBytes(newData, data, 0, i, (64));
                transformBlock(newData);
            }

            index = 0;
            startIndex = i;
        }
        else
            startIndex = 0;

        // If the input did not fill the block, this appends all of it after the buffered bytes.
        // Otherwise it stores the leftover tail at the start of buffer.
        copyBytes(buffer, data, index, startIndex, length - startIndex);
    }
    /**
     * Run after all update calls. It captures the bit count, pads to 56 bytes mod 64, then appends
     * the 8-byte length, which completes exactly one final block.
     */
    private void finish() {
        byte[] bits = new byte[8];
        int index, padLen;

        // Encoded now, because the two update calls below add to count.
        encodeLongs(bits, count, 8);

        index = ((int) (count[0] >>> 3)) & 0x3f;
        // Index 6 gives 50 pad bytes. Index 60 gives 60 pad bytes, which crosses into a second
        // block so that the length still starts at byte 56 of a block.
        padLen = (index < 56) ? (56 - index) : (120 - index);
        update(PADDING, padLen);

        update(bits, 8);

        encodeLongs(digestBytes, state, 16);
    }
    /**
     * An index outside either array throws ArrayIndexOutOfBoundsException partway through the
     * copy.
     */
    private void copyBytes(byte[] destination, byte[] source, int destinationIndex, int sourceIndex, int count) {
        for (int i = 0; i < count; i++) {
            destination[destinationIndex + i] = source[sourceIndex + i];
        }
    }
    /**
     * Mixes one 64-byte block into state. It decodes the block into 16 little-endian words, runs
     * 16 steps of each round on the copies a to d (each round with its own word order, shifts and
     * constants), and then adds the results back into state.
     */
    private void transformBlock(byte[] block) {
        long a = state[0];
        long b = state[1];
        long c = state[2];
        long d = state[3];
        long[] x = new long[16];

        decodeBytes(x, block, 64);

        /* Round 1 */
        a = stepF(a, b, c, d, x[ 0],  7, 0xd76aa478L); /*  1 */
        d = stepF(d, a, b, c, x[ 1], 12, 0xe8c7b756L); /*  2 */
        c = stepF(c, d, a, b, x[ 2], 17, 0x242070dbL); /*  3 */
        b = stepF(b, c, d, a, x[ 3], 22, 0xc1bdceeeL); /*  4 */
        a = stepF(a, b, c, d, x[ 4],  7, 0xf57c0fafL); /*  5 */
        d = stepF(d, a, b, c, x[ 5], 12, 0x4787c62aL); /*  6 */
        c = stepF(c, d, a, b, x[ 6], 17, 0xa8304613L); /*  7 */
        b = stepF(b, c, d, a, x[ 7], 22, 0xfd469501L); /*  8 */
        a = stepF(a, b, c, d, x[ 8],  7, 0x698098d8L); /*  9 */
        d = stepF(d, a, b, c, x[ 9], 12, 0x8b44f7afL); /* 10 */
        c = stepF(c, d, a, b, x[10], 17, 0xffff5bb1L); /* 11 */
        b = stepF(b, c, d, a, x[11], 22, 0x895cd7beL); /* 12 */
        a = stepF(a, b, c, d, x[12],  7, 0x6b901122L); /* 13 */
        d = stepF(d, a, b, c, x[13], 12, 0xfd987193L); /* 14 */
        c = stepF(c, d, a, b, x[14], 17, 0xa679438eL); /* 15 */
        b = stepF(b, c, d, a, x[15], 22, 0x49b40821L); /* 16 */

        /* Round 2 */
        a = stepG(a, b, c, d, x[ 1],  5, 0xf61e2562L); /* 17 */
        d = stepG(d, a, b, c, x[ 6],  9, 0xc040b340L); /* 18 */
        c = stepG(c, d, a, b, x[11], 14, 0x265e5a51L); /* 19 */
        b = stepG(b, c, d, a, x[ 0], 20, 0xe9b6c7aaL); /* 20 */
        a = stepG(a, b, c, d, x[ 5],  5, 0xd62f105dL); /* 21 */
        d = stepG(d, a, b, c, x[10],  9, 0x02441453L); /* 22 */
        c = stepG(c, d, a, b, x[15], 14, 0xd8a1e681L); /* 23 */
        b = stepG(b, c, d, a, x[ 4], 20, 0xe7d3fbc8L); /* 24 */
        a = stepG(a, b, c, d, x[ 9],  5, 0x21e1cde6L); /* 25 */
        d = stepG(d, a, b, c, x[14],  9, 0xc33707d6L); /* 26 */
        c = stepG(c, d, a, b, x[ 3], 14, 0xf4d50d87L); /* 27 */
        b = stepG(b, c, d, a, x[ 8], 20, 0x455a14edL); /* 28 */
        a = stepG(a, b, c, d, x[13],  5, 0xa9e3e905L); /* 29 */
        d = stepG(d, a, b, c, x[ 2],  9, 0xfcefa3f8L); /* 30 */
        c = stepG(c, d, a, b, x[ 7], 14, 0x676f02d9L); /* 31 */
        b = stepG(b, c, d, a, x[12], 20, 0x8d2a4c8aL); /* 32 */

        /* Round 3 */
        a = stepH(a, b, c, d, x[ 5],  4, 0xfffa3942L); /* 33 */
        d = stepH(d, a, b, c, x[ 8], 11, 0x8771f681L); /* 34 */
        c = stepH(c, d, a, b, x[11], 16, 0x6d9d6122L); /* 35 */
        b = stepH(b, c, d, a, x[14], 23, 0xfde5380cL); /* 36 */
        a = stepH(a, b, c, d, x[ 1],  4, 0xa4beea44L); /* 37 */
        d = stepH(d, a, b, c, x[ 4], 11, 0x4bdecfa9L); /* 38 */
        c = stepH(c, d, a, b, x[ 7], 16, 0xf6bb4b60L); /* 39 */
        b = stepH(b, c, d, a, x[10], 23, 0xbebfbc70L); /* 40 */
        a = stepH(a, b, c, d, x[13],  4, 0x289b7ec6L); /* 41 */
        d = stepH(d, a, b, c, x[ 0], 11, 0xeaa127faL); /* 42 */
        c = stepH(c, d, a, b, x[ 3], 16, 0xd4ef3085L); /* 43 */
        b = stepH(b, c, d, a, x[ 6], 23, 0x04881d05L); /* 44 */
        a = stepH(a, b, c, d, x[ 9],  4, 0xd9d4d039L); /* 45 */
        d = stepH(d, a, b, c, x[12], 11, 0xe6db99e5L); /* 46 */
        c = stepH(c, d, a, b, x[15], 16, 0x1fa27cf8L); /* 47 */
        b = stepH(b, c, d, a, x[ 2], 23, 0xc4ac5665L); /* 48 */

        /* Round 4 */
        a = stepI(a, b, c, d, x[ 0],  6, 0xf4292244L); /* 49 */
        d = stepI(d, a, b, c, x[ 7], 10, 0x432aff97L); /* 50 */
        c = stepI(c, d, a, b, x[14], 15, 0xab9423a7L); /* 51 */
        b = stepI(b, c, d, a, x[ 5], 21, 0xfc93a039L); /* 52 */
        a = stepI(a, b, c, d, x[12],  6, 0x655b59c3L); /* 53 */
        d = stepI(d, a, b, c, x[ 3], 10, 0x8f0ccc92L); /* 54 */
        c = stepI(c, d, a, b, x[10], 15, 0xffeff47dL); /* 55 */
        b = stepI(b, c, d, a, x[ 1], 21, 0x85845dd1L); /* 56 */
        a = stepI(a, b, c, d, x[ 8],  6, 0x6fa87e4fL); /* 57 */
        d = stepI(d, a, b, c, x[15], 10, 0xfe2ce6e0L); /* 58 */
        c = stepI(c, d, a, b, x[ 6], 15, 0xa3014314L); /* 59 */
        b = stepI(b, c, d, a, x[13], 21, 0x4e0811a1L); /* 60 */
        a = stepI(a, b, c, d, x[ 4],  6, 0xf7537e82L); /* 61 */
        d = stepI(d, a, b, c, x[11], 10, 0xbd3af235L); /* 62 */
        c = stepI(c, d, a, b, x[ 2], 15, 0x2ad7d2bbL); /* 63 */
        b = stepI(b, c, d, a, x[ 9], 21, 0xeb86d391L); /* 64 */

        // Adding to the starting words, rather than replacing them, chains this block onto all
        // earlier ones.
        state[0] += a;
        state[1] += b;
        state[2] += c;
        state[3] += d;
    }
    /**
     * Writes len bytes as little-endian words, low byte first: 0x04030201 gives 01 02 03 04. Only
     * the low 32 bits of each long are written.
     */
    private void encodeLongs(byte[] output, long[] input, int len) {
        int i, j;
        for (i = 0, j = 0; j < len; i++, j += 4) {
            output[j] = (byte) (input[i] & 0xff);
            output[j + 1] = (byte) ((input[i] >>> 8) & 0xff);
            output[j + 2] = (byte) ((input[i] >>> 16) & 0xff);
            output[j + 3] = (byte) ((input[i] >>> 24) & 0xff);
        }
    }
    /**
     * Inverse of encodeLongs: each 4 bytes form one word, low byte first. Bytes are widened as
     * unsigned, so a byte 0xff adds 255, not -1.
     */
    private void decodeBytes(long[] output, byte[] input, int len) {
        int i, j;

        for (i = 0, j = 0; j < len; i++, j += 4)
            output[i] = toUnsignedLong(input[j]) |
                    (toUnsignedLong(input[j + 1]) << 8) |
                    (toUnsignedLong(input[j + 2]) << 16) |
                    (toUnsignedLong(input[j + 3]) << 24);
    }
    /**
     * Maps a signed byte to 0 through 255; for example, -1 becomes 255.
     */
    public static long toUnsignedLong(byte arg) {
        return (arg < 0 ? arg & 0xFF : arg);
    }
    /**
     * Two lowercase hex digits, high nibble first. The & 0x0f drops the sign bits that widening
     * puts in front of the shifted value, so (byte)0xab gives "ab".
     */
    public static String toHex(byte byteData) {
        char[] hexStr = new char[2];
        char[] digits = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

        hexStr[0] = digits[((byteData >>> 4) & 0x0f)];
        hexStr[1] = digits[byteData & 0x0f];

        return new String(hexStr);
    }

}
