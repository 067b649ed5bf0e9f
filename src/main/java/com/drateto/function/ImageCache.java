package com.drateto.function;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

/**
 * A process-wide LRU cache of bitmaps keyed by tag.
 */
public class ImageCache {
    private LruCache<String, Bitmap> cache;
    private static ImageCache instance;

    private ImageCache() {
        // maxMemory is in bytes, so this value is in KB. For example, a 256 MB heap gives 262144,
        // and a quarter of that is 65536.
        int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024L);
        int cacheSize = maxMemory / 4;
        if (cacheSize < 1048576 / 1024) {
            cacheSize = 1048576 / 1024;
        }
        // sizeOf counts every entry by its bitmap size in KB. So cacheSize limits the total
        // bitmap memory, and the floor makes that at least 1048576 bytes.
        this.cache = new LruCache<String, Bitmap>(cacheSize) {
            @Override
            protected int sizeOf(String key, Bitmap value) {
                return value.getByteCount() / 1024;
            }
        };
    }

    public static ImageCache getInstance() {
        // The instance is created on the first call and then reused.
        if (instance == null) {
            instance = new ImageCache();
        }
        return instance;
    }

    public void putBitmap(String key, Bitmap bitmap) {
        // LruCache rejects null values, e.g. after a failed download
        if (bitmap != null && getBitmap(key) == null) {
            this.cache.put(key, bitmap);
        }
    }

    public Bitmap getBitmap(String key) {
        return this.cache.get(key);
    }
}
