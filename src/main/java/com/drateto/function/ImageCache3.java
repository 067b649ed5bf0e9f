package com.drateto.function;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

/**
 * Process-wide bitmap cache shared by every adapter instance.
 */
public class ImageCache3 {
    private LruCache<String, Bitmap> cache;
    private static ImageCache3 instance;

    private ImageCache3() {
        // maxMemory is in bytes, so this is kilobytes divided by four. For example, 256 MB gives
        // 65536. sizeOf returns kilobytes, so the limit counts kilobytes.
        final int MAX_MEMORY = (int)(Runtime.getRuntime().maxMemory() / 1024);
        final int SIZE = MAX_MEMORY / 4;
        cache = new LruCache<String, Bitmap>(SIZE) {
            @Override
            protected int sizeOf(String key, Bitmap bmp) {
                return bmp.getByteCount() / 1024;
            }
        };
    }

    public static ImageCache3 getInstance() {
        // Lazy creation without locking. The shown callers run on the main thread.
        if (instance == null)
            instance = new ImageCache3();

        return instance;
    }

    public void put(String key, Bitmap bmp) {
        // The first bitmap stored under a key wins. Later puts never replace it.
        if (get(key) == null)
            cache.put(key, bmp);
    }

    public Bitmap get(String key) {
        return cache.get(key);
    }
}
