/*
 * Process-wide, lazily created in-memory bitmap cache keyed by string and bounded by the total
 * bytes of its bitmaps rather than by entry count; ImageLoadTask stores each downloaded image here
 * under its view tag.
 */
package com.drateto.function;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

public class BitmapCache {
    private static BitmapCache instance;
    private LruCache<String, Bitmap> cache;

    private BitmapCache() {
        // Budget is a quarter of the heap limit, with a floor of 1 MiB. A 256 MiB limit gives 64
        // MiB, but a 3 MiB limit gives 768 KiB, which is under the floor, so 1 MiB is used.
        int maxSize = (int) Math.min(Runtime.getRuntime().maxMemory(), Integer.MAX_VALUE);
        if (maxSize / 4 >= 1048576) {
            maxSize /= 4;
        } else {
            maxSize = 1048576;
        }
        this.cache = new LruCache<String, Bitmap>(maxSize) {
            @Override
            protected int sizeOf(String key, Bitmap bitmap) {
                // Entries are weighed in bytes (row bytes times rows), so the budget above is a
                // byte count.
                return bitmap.getRowBytes() * bitmap.getHeight();
            }
        };
    }

    public static BitmapCache getInstance() {
        if (instance == null) {
            instance = new BitmapCache();
        }
        return instance;
    }

    public void put(String key, Bitmap bitmap) {
        // The first bitmap stored under a key is kept and later puts for that key are ignored; the
        // get also refreshes the entry's recency.
        if (get(key) == null) {
            this.cache.put(key, bitmap);
        }
    }

    public Bitmap get(String key) {
        return this.cache.get(key);
    }
}
