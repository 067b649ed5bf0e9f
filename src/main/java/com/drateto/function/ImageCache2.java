/*
 * Keeps one process-wide bitmap cache: a lazily created singleton wraps an LruCache whose limit is
 * a quarter of the VM's maximum heap, counted in kilobytes, so each bitmap weighs its byte count
 * divided by 1024.
 */
package com.drateto.function;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

public class ImageCache2 {
	private LruCache<String, Bitmap> cache;
	private static ImageCache2 instance;

	private ImageCache2() {
		// MAX MEMORY SIZE
		final int maxSize = (int) (Runtime.getRuntime().maxMemory() / 1024);
		// 1/4 OF THE MEMORY IS ALLOCATED TO OUR CACHE
		int cacheSize = maxSize / 4;
		cache = new LruCache<String, Bitmap>(cacheSize) {
			@Override
			protected int sizeOf(String key, Bitmap bitmap) {
				return bitmap.getByteCount() / 1024;
			}
		};
	}

	public static ImageCache2 getInstance() {
		if (instance == null) {
			instance = new ImageCache2();
		}
		return instance;
	}

	public void put(String key, Bitmap bitmap) {
		// An existing entry is never replaced; later bitmaps for the same key are dropped.
		if (get(key) == null) {
			cache.put(key, bitmap);
		}
	}

	public Bitmap get(String key) {
		return cache.get(key);
	}
}
