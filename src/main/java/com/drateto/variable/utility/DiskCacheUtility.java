/*
 * Stores byte arrays in a DiskLruCache kept in a named folder under the app's external or internal
 * cache directory. openCache creates that folder and opens the cache, using the installed version
 * code. Callers then pass the returned cache to put, get and remove, and finally to closeCache.
 * Each caller key is hashed to a 32-character MD5 hex string before it reaches the cache, so any
 * text works as a key and the same text always maps to the same entry. Failures are printed and
 * turned into null, a skipped write or a false result rather than thrown.
 */
package com.drateto.variable.utility;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.util.Log;

import com.drateto.variable.object.CacheEditor;
import com.drateto.variable.object.CacheSnapshot;
import com.drateto.variable.object.DiskLruCache;

import org.apache.commons.io.IOUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class DiskCacheUtility {
    private static String tag = "DiskCacheUtility";
    /**
     * Gates the log lines in put, get and remove; while false they log nothing.
     */
    private static boolean debug = false;
    /**
     * Upper bound, in bytes, for the write buffer used in put.
     */
    private static int bufferSize = 1024;

    /**
     * Returns null if resolving, creating or opening the directory throws, so callers must check
     * the result before use.
     */
    public static DiskLruCache openCache(Context context, String cacheName) {
        DiskLruCache cache = null;

        try {
            File cacheDir = resolveCacheDir(context, cacheName);

            if (!cacheDir.exists()) {
                cacheDir.mkdirs();
            }

            // Passes the installed app's version code, 1 and 104857600 bytes (100 MiB) to
            // DiskLruCache.open.
            cache = DiskLruCache.open(cacheDir, getAppVersionCode(context), 1, 104857600L);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return cache;
    }

    /**
     * Falls back to 1 when the package manager cannot find this app's own package.
     */
    private static int getAppVersionCode(Context context) {
        int versionCode = 1;

        try {
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionCode = pInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return versionCode;
    }

    /**
     * Returns a folder named cacheName under one of the two cache roots; the result is null only
     * if both attempts throw.
     */
    private static File resolveCacheDir(Context context, String cacheName) {
        File cacheDir = null;

        try {
            String cachePath;
            // Uses internal storage only when external storage is both not mounted and removable;
            // in every other case the external cache directory is tried first.
            if (!"mounted".equals(Environment.getExternalStorageState()) && Environment.isExternalStorageRemovable()) {
                cachePath = context.getCacheDir().getPath();
            } else {
                // getExternalCacheDir can return null, in which case getPath throws and the catch
                // below retries with internal storage.
                cachePath = context.getExternalCacheDir().getPath();
            }

            cacheDir = new File(cachePath + File.separator + cacheName);
        } catch (Exception e) {
            e.printStackTrace();

            try {
                String cachePath = context.getCacheDir().getPath();
                cacheDir = new File(cachePath + File.separator + cacheName);
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }

        return cacheDir;
    }

    // MD5 hex of the key; falls back to the key's hash code when MD5 is unavailable
    private static String toCacheKey(String key) {
        String result;
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.update(key.getBytes());
            result = toHex(digest.digest());
        } catch (NoSuchAlgorithmException e) {
            result = String.valueOf(key.hashCode());
        }

        return result;
    }

    /**
     * Each byte becomes exactly two lowercase hex digits, so a 16-byte MD5 digest yields 32
     * characters.
     */
    private static String toHex(byte[] data) {
        StringBuilder sb = new StringBuilder();

        for (int i = 0; i < data.length; ++i) {
            // Masking with 255 turns a signed byte into 0..255: byte -1 gives 255 and "ff", while
            // byte 10 gives "a" and is padded to "0a".
            String h = Integer.toHexString(255 & data[i]);
            if (h.length() == 1) {
                sb.append('0');
            }
            sb.append(h);
        }

        return sb.toString();
    }

    public static void put(DiskLruCache cache, String key, byte[] value) {
        if (debug) {
            Log.d(tag, "儲存" + key);
        }

        try {
            // Uses the same hashed key as get and remove; a null editor skips the write without
            // any error.
            CacheEditor cacheEditor = cache.edit(toCacheKey(key));
            if (cacheEditor != null) {
                // Only stream index 0 is used, which is the index get reads back.
                OutputStream outputStream = cacheEditor.newOutputStream(0);
                // The buffer is never larger than a non-empty value, so write(value) goes straight
                // to the entry stream without a flush. An empty value gets a one-byte buffer, since
                // BufferedOutputStream rejects size 0.
                BufferedOutputStream out = new BufferedOutputStream(outputStream, Math.max(1, value.length < bufferSize ? value.length : bufferSize));
                try {
                    out.write(value);
                } finally {
                    out.close();
                }
                // Commits only after the stream is closed, so the entry holds the complete bytes;
                // an exception during the write skips the commit.
                cacheEditor.commit();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    public static byte[] get(DiskLruCache cache, String key) {
        try {
            // A null snapshot means there is no entry for the hashed key, and the method falls
            // through to return null.
            CacheSnapshot snapShot = cache.get(toCacheKey(key));
            if (snapShot != null) {
                InputStream inputStream = snapShot.getInputStream(0);
                byte[] value;
                try {
                    // Reads the whole entry into memory; the finally block closes the stream even
                    // when reading fails.
                    value = IOUtils.toByteArray(inputStream);
                } finally {
                    inputStream.close();
                }

                if (debug) {
                    Log.d(tag, "讀取" + key + "成功");
                }

                return value;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        if (debug) {
            Log.d(tag, "讀取" + key + "無對應值");
        }

        // Null covers both a missing entry and a read error.
        return null;
    }

    public static boolean remove(DiskLruCache cache, String key) {
        try {
            if (debug) {
                Log.d(tag, "刪除" + key);
            }

            // Hashes the key the same way as put, so the entry written for this text is the one
            // removed.
            cache.remove(toCacheKey(key));
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Accepts null; close errors are printed and not rethrown.
     */
    public static void closeCache(DiskLruCache cache) {
        if (cache != null) {
            try {
                cache.close();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /** Writes a debug line to the log; a null message is written as "null". */
    public static void debug(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }
}
