package com.drateto.loginflow;

import android.content.Context;

import com.drateto.finance.sqlite.util.FileStore;
import com.drateto.finance.sqlite.util.SqliteStore;

// 說明： 登入流程的快取存取。鍵值存在 SQLite 的 MAP 表（與 SqliteCacheUtility 同一份），
// 下載的檔案存在程式的檔案區。

public class CacheStore {

    //
    // 鍵值（SQLite MAP 表）
    //

    public static byte[] read(Context context, String key) {
        return SqliteStore.loadBytes(context, key);
    }

    public static void write(Context context, String key, byte[] value) {
        SqliteStore.storeBytes(context, key, value);
    }

    public static void removeKey(Context context, String key) {
        SqliteStore.removeValue(context, key);
    }

    public static byte[] loadBytes(Context context, String key) {
        return read(context, key);
    }

    public static byte[] readBytes(Context context, String key) {
        return read(context, key);
    }

    public static byte[] readCached(Context context, String key) {
        return read(context, key);
    }

    public static byte[] readPreference(Context context, String key) {
        return read(context, key);
    }

    public static byte[] loadVersionBytes(Context context, String key) {
        return read(context, key);
    }

    public static void saveBytes(Context context, String key, byte[] value) {
        write(context, key, value);
    }

    public static void writeBytes(Context context, String key, byte[] value) {
        write(context, key, value);
    }

    public static void writeCached(Context context, String key, byte[] value) {
        write(context, key, value);
    }

    public static void writePreference(Context context, String key, byte[] value) {
        write(context, key, value);
    }

    // 電話號碼對應的帳號

    public static String loadString(Context context, String key) {
        return SqliteStore.loadString(context, key);
    }

    public static void saveString(Context context, String key, String value) {
        SqliteStore.saveString(context, key, value);
    }

    //
    // 檔案
    //

    public static byte[] readFile(Context context, String name) {
        return FileStore.loadFileWithMode(context, name, true);
    }

    public static void writeFile(Context context, String name, byte[] data) {
        FileStore.saveFileEncrypted(context, name, data);
    }

    public static void saveFile(Context context, String name, byte[] data) {
        writeFile(context, name, data);
    }

    //
    // UTF-8 轉換
    //

    public static byte[] encode(String text) {
        return FileStore.encodeUtf8(text);
    }

    public static String decode(byte[] bytes) {
        return FileStore.decodeUtf8(bytes);
    }

    public static byte[] encodeString(String text) {
        return encode(text);
    }

    public static byte[] toBytes(String text) {
        return encode(text);
    }

    public static String decodeString(byte[] bytes) {
        return decode(bytes);
    }

    public static String toText(byte[] bytes) {
        return decode(bytes);
    }

}
