package com.drateto.jni;

/**
 * Stand-in for the native cipher library that NativeLoader loads (so_name + "-1.11"), which can't
 * be had. Each transform hands back a copy of its data unchanged, so that what EncryptUtil and the
 * stores write they read back. Callers pass the data as input, or as key when input is null.
 */
public class DratetoJni {

    public static byte[] c(byte[] input, byte[] key) {
        return copy(input, key);
    }

    public static byte[] e(byte[] input, byte[] key) {
        return copy(input, key);
    }

    public static byte[] g(byte[] input, byte[] key, int mode) {
        return copy(input, key);
    }

    public static byte[] it(byte[] input, byte[] key, int flags) {
        return copy(input, key);
    }

    private static byte[] copy(byte[] input, byte[] key) {
        byte[] data = input != null ? input : key;
        return data == null ? null : data.clone();
    }
}
