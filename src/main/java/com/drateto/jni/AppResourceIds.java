/*
 * Constant integer resource ids; NativeLoader resolves so_name into the native library's base
 * name.
 */
package com.drateto.jni;

public final class AppResourceIds {
    public static final int app_name = 2131230810;
    public static final int so_name;

    static {
        so_name = 2131231146;
    }
}
