/*
 * Static debug logger that writes to Logcat under the tag Drateto, only while bit 2 of logLevel is
 * set. With the default of 0, every call returns early.
 */
package com.drateto.loginflow;

import android.util.Log;

// 說明： 記錄

public class Logger {

    //
    // 欄位
    //

    private static int logLevel = 0;

    //
    // 欄位存取值
    //

    public static void setLogLevel(int value) {
        logLevel = value;
    }

    //
    // 方法
    //

    public static void log(String message) {
        log(message, null);
    }

    public static void log(String message, Throwable tx) {
        // For example, setLogLevel(3) logs because 3 & 2 is 2, while 1 or 4 gives 0 and returns.
        if ((logLevel & 2) <= 0) {
            return;
        }

        Log.d("Drateto", buildLogMessage(message, tx));
    }

    /**
     * A null message adds nothing; a throwable adds a newline and its stack trace.
     */
    private static String buildLogMessage(String message, Throwable tx) {
        StringBuilder sb = new StringBuilder();

        if (message != null) {
            sb.append(message);
        }

        if (tx != null) {
            sb.append("\n");
            sb.append(Log.getStackTraceString(tx));
        }

        return sb.toString();
    }

}
