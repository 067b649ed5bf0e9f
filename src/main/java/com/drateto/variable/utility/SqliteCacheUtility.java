/*
 * Reads and writes string and byte values by key through DratetoDatabase's map methods, converting
 * strings to and from UTF-8 bytes with StockItemUtils.
 */
package com.drateto.variable.utility;

import android.content.Context;

import com.drateto.finance.sqlite.DratetoDatabase;

/**
 * Every call opens its own DratetoDatabase and swallows all exceptions, so failures show up only as
 * null, false or no effect.
 */
public class SqliteCacheUtility {
    public SqliteCacheUtility() {
    }

    /**
     * Null when the read or the decode throws, and otherwise whatever utf8Decode returns for the
     * stored bytes.
     */
    public static synchronized String getString(Context context, String key) {
        String str = null;

        try {
            byte[] data = (new DratetoDatabase(context)).getMapValue(key);
            str = StockItemUtils.utf8Decode(data);
        } catch (Exception ignored) {
        }

        return str;
    }

    /**
     * Unlike the other accessors this method is not synchronized, so it can run at the same time
     * as the synchronized reads and writes.
     */
    public static byte[] getBytes(Context context, String key) {
        byte[] data = null;

        try {
            data = (new DratetoDatabase(context)).getMapValue(key);
        } catch (Exception ignored) {
        }

        return data;
    }

    /**
     * False on any exception as well as when putMapValue reports failure.
     */
    public static synchronized boolean putString(Context context, String key, String value) {
        boolean isSuccess = false;

        try {
            isSuccess = (new DratetoDatabase(context)).putMapValue(key, StockItemUtils.utf8Encode(value));
        } catch (Exception ignored) {
        }

        return isSuccess;
    }

    public static synchronized void remove(Context context, String key) {
        try {
            (new DratetoDatabase(context)).removeMap(key);
        } catch (Exception ignored) {
        }

    }

    /**
     * Unlike putString, it reports no outcome: the result of putMapValue is discarded.
     */
    public static synchronized void putBytes(Context context, String key, byte[] value) {
        try {
            (new DratetoDatabase(context)).putMapValue(key, value);
        } catch (Exception ignored) {
        }

    }

    /**
     * getValue, setValue and delete are plain aliases for getString, putString and remove, and so
     * share their locking.
     */
    public static String getValue(Context context, String key) { return getString(context, key); }

    public static boolean setValue(Context context, String key, String value) { return putString(context, key, value); }

    public static void delete(Context context, String key) { remove(context, key); }
}
