package com.drateto.function;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

/**
 * 股吧內緩存圖片
 */
public class BitmapCache2 {

    private LruCache<String, Bitmap> cache;

    private static BitmapCache2 instance;

    /**
     * maxMemory is in KB. sizeOf returns each bitmap's size in KB, so the result caps the total
     * memory held by the cached bitmaps. For example, a 256 MB heap gives 65536 KB.
     */
    private BitmapCache2() {
        // 計算可用的記憶體大小
        final int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);

        // 以1/4的記憶體作為容器大小
        final int memoryClass = maxMemory / 4;

        // LruCache通過構造函數傳入緩存大小
        cache = new LruCache<String, Bitmap>(memoryClass) {
            @Override
            protected int sizeOf(String key, Bitmap bitmap) {
                return bitmap.getRowBytes() * bitmap.getHeight() / 1024;
            }
        };
    }

    /**
     * Lazy and unsynchronized. The callers here, getView and onPostExecute, both run on the UI
     * thread.
     */
    public static BitmapCache2 getInstance() {
        if (BitmapCache2.instance == null) {
            BitmapCache2.instance = new BitmapCache2();
        }
        return BitmapCache2.instance;
    }

    public void putBitmap(String key, Bitmap bitmap) {
        // LruCache 不接受 null 值
        if (bitmap != null && getBitmap(key) == null) {
            cache.put(key, bitmap);
        }
    }

    public Bitmap getBitmap(String key) {
        return cache.get(key);
    }
}
