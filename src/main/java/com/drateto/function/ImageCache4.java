/*
 * Process-wide bitmap cache with least-recently-used eviction, keyed by string and created lazily
 * on the first getInstance call. Entries are weighed in kilobytes against a budget of a quarter of
 * the heap, and put keeps the first bitmap stored under a key.
 */
package com.drateto.function;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

public class ImageCache4 {

    private static ImageCache4 instance;

    private LruCache<String, Bitmap> cache;

    private ImageCache4() {
        int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);
        // A quarter of the heap, in kilobytes. A 256 MB heap gives 262144 / 4 = 65536.
        // sizeOf counts each entry by its bitmap size in kilobytes.
        int cacheSize = maxMemory / 4;
        this.cache = new LruCache<String, Bitmap>(cacheSize) {
            @Override
            protected int sizeOf(final String key, final Bitmap bitmap) {
                return bitmap.getRowBytes() * bitmap.getHeight() / 1024;
            }
        };
    }

    public static ImageCache4 getInstance() {
        if (instance == null) {
            instance = new ImageCache4();
        }
        return instance;
    }

    public void put(final String key, final Bitmap bitmap) {
        // A put with a key that is already present leaves the stored bitmap in place. The get used
        // for the check also marks that entry as most recently used.
        if (this.get(key) == null) {
            this.cache.put(key, bitmap);
        }
    }

    public Bitmap get(final String key) {
        return this.cache.get(key);
    }
}
