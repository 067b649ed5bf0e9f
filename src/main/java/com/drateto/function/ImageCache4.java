package com.drateto.function;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

/**
 * Process-wide LRU bitmap cache. All shown callers reach it from the UI thread.
 */
public class ImageCache4 {

    private static ImageCache4 instance;

    private LruCache<String, Bitmap> cache;

    private ImageCache4() {
        int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);
        // Never below 1024*1024. A 256 MB heap gives 262144 / 4 = 65536, so the floor of 1048576
        // applies. Without a sizeOf override, LruCache counts each entry as 1.
        int cacheSize = maxMemory / 4 >= 1024 * 1024 ? maxMemory / 4 : 1024 * 1024;
        this.cache = new LruCache<>(cacheSize);
    }

    public static ImageCache4 getInstance() {
        if (instance == null) {
            instance = new ImageCache4();
        }
        return instance;
    }

    /**
     * First write wins: an existing entry for a key is never replaced.
     */
    public void put(final String key, final Bitmap bitmap) {
        if (this.get(key) == null) {
            this.cache.put(key, bitmap);
        }
    }

    public Bitmap get(final String key) {
        return this.cache.get(key);
    }
}
