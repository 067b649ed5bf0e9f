/*
 * Writes info-level messages under one tag, but only while the static enabled flag is true.
 */
package com.drateto.finance.resources.util;

import android.util.Log;

public class DebugLog {
    private static boolean enabled = false;

    public static void log(String message) {
        if (enabled) {
            Log.i("AppLogger", message);
        }
    }
}
