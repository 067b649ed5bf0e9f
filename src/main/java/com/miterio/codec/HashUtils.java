package com.miterio.codec;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/** Message digests of byte arrays. */
public final class HashUtils {
    private HashUtils() {
    }

    private static byte[] digest(String algorithm, byte[] data) {
        try {
            return MessageDigest.getInstance(algorithm).digest(data);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    public static byte[] md5(byte[] data) {
        return digest("MD5", data);
    }

    public static byte[] sha1(byte[] data) {
        return digest("SHA-1", data);
    }

    public static byte[] sha256(byte[] data) {
        return digest("SHA-256", data);
    }

    public static byte[] sha384(byte[] data) {
        return digest("SHA-384", data);
    }

    public static byte[] sha512(byte[] data) {
        return digest("SHA-512", data);
    }
}
