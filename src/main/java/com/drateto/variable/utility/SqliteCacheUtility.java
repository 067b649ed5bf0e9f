package com.drateto.variable.utility;

import android.content.Context;

import com.drateto.finance.sqlite.DBUtility;

/**
 * Every call opens its own DBUtility and swallows all exceptions, so failures show up only as
 * null, false or no effect.
 */
public class SqliteCacheUtility {
    public SqliteCacheUtility() {
    }

    /**
     * Returns null when the key is absent, decoding fails or the read throws.
     */
    public static synchronized String getString(Context context, String key) {
        String str = null;

        try {
            byte[] data = (new DBUtility(context)).getData(key);
            str = StockItemUtils.utf8Decode(data);
        } catch (Exception ignored) {
        }

        return str;
    }

    public static byte[] getBytes(Context context, String key) {
        byte[] data = null;

        try {
            data = (new DBUtility(context)).getData(key);
        } catch (Exception ignored) {
        }

        return data;
    }

    /**
     * False on any exception as well as when setData reports failure.
     */
    public static synchronized boolean putString(Context context, String key, String value) {
        boolean isSuccess = false;

        try {
            isSuccess = (new DBUtility(context)).setData(key, StockItemUtils.utf8Encode(value));
        } catch (Exception ignored) {
        }

        return isSuccess;
    }

    public static synchronized void remove(Context context, String key) {
        try {
            (new DBUtility(context)).deleteData(key);
        } catch (Exception ignored) {
        }

    }

    public static synchronized void putBytes(Context context, String key, byte[] value) {
        try {
            (new DBUtility(context)).setData(key, value);
        } catch (Exception ignored) {
        }

    }
}
