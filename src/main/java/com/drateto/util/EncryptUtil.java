/*
 * Reversibly transforms stored bytes when StorageInfo's enableEncrypt is on: encrypt
 * Base64-encodes and then runs NativeLoader.transformWithMode, while decrypt runs
 * NativeLoader.transformItem and then Base64-decodes. With the flag off, or for null or empty
 * input, the bytes come back unchanged.
 */
package com.drateto.util;

import android.os.Build;
import android.util.Base64;

import com.drateto.jni.NativeLoader;

public class EncryptUtil {
    public static final byte[] encrypt(byte[] value) {
        if (value == null || value.length == 0)
            return value;
        if (!StorageInfo.getInstance().enableEncrypt)
            return value;
        // android.util.Base64 exists only from API 8, so older devices use Base64Util.
        byte[] base64 = Build.VERSION.SDK_INT < Build.VERSION_CODES.FROYO ? Base64Util.encode(value) : Base64.encode(value, Base64.DEFAULT);
        value = NativeLoader.transformWithMode(base64, base64, 0);
        return value;
    }

    public static final byte[] decrypt(byte[] value) {
        if (value == null || value.length == 0)
            return value;
        if (!StorageInfo.getInstance().enableEncrypt)
            return value;
        byte[] data = NativeLoader.transformItem(value, value, 0);
        value = Build.VERSION.SDK_INT < Build.VERSION_CODES.FROYO ? Base64Util.decodeBytes(data) : Base64.decode(data, Base64.DEFAULT);
        return value;
    }

}
