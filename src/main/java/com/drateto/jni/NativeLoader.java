package com.drateto.jni;

import android.content.Context;

public class NativeLoader {
    private static boolean loaded = false;

    /**
     * Loads the native library at most once per process. Returns true when it was already loaded
     * or loads now, and false when loading fails.
     */
    public static boolean loadNativeLibrary(Context context) {
        boolean result = true;
        if (!loaded) {
            try {
                // The library name is the so_name string with the fixed "-1.11" suffix appended.
                System.loadLibrary(context.getString(AppResourceIds.so_name) + "-1.11");
                loaded = true;
            } catch (UnsatisfiedLinkError | Exception e) {
                e.printStackTrace();
                result = false;
            }
        }
        return result;
    }

    public static byte[] transformPrimary(byte[] input, byte[] key) {
        return DratetoJni.c(input, key);
    }

    public static byte[] transformSecondary(byte[] input, byte[] key, int mode) {
        return DratetoJni.e(input, key);
    }

    public static byte[] transformWithMode(byte[] input, byte[] key, int mode) {
        return DratetoJni.g(input, key, mode);
    }

    public static byte[] transformItem(byte[] input, byte[] key, int flags) {
        return DratetoJni.it(input, key, flags);
    }
}
