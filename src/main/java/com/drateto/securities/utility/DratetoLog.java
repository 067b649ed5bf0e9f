package com.drateto.securities.utility;

import android.content.Context;
import android.util.Log;

public class DratetoLog {
    /**
     * Bit mask. Value 2 enables debug output. The default of 0 logs nothing; for example, 3 logs
     * and 1 does not.
     */
    private static int logLevel = 0;

    public static void setLogLevel(int level) {
        logLevel = level;
    }

    public static int getLogLevel() {
        return logLevel;
    }

    public static void debug(String text) {
        debug(text, null);
    }

    public static void debug(String text, Throwable t) {
        if ((logLevel & 2) > 0) {
            Log.d("Acme", buildMessage(text, t));
        }
    }

    /**
     * A null text becomes "". When t is given, its stack trace follows on a new line.
     */
    private static String buildMessage(String text, Throwable t) {
        String result = (text == null) ? "" : text;
        if (t != null) {
            result += '\n' + Log.getStackTraceString(t);
        }
        return result;
    }

    public static void debugWithContext(Context context, String text, long logTimeStamp, Throwable t) {
        if ((logLevel & 2) > 0) {
            Log.d("Acme", buildMessage(text, t));
        }
    }

    public static void log(String text) {
        debug(text, null);
    }

    public static void i(String text) {
        if ((logLevel & 2) > 0) {
            Log.i("Acme", buildMessage(text, null));
        }
    }

    public static void log(Context context, String text, long logTimeStamp, Throwable t) {
        debugWithContext(context, text, logTimeStamp, t);
    }

    public static void logError(Context context, String text, long logTimeStamp, Throwable t) {
        if ((logLevel & 2) > 0) {
            Log.e("Acme", buildMessage(text, t));
        }
    }
}
