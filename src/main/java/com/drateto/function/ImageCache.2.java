package com.drateto.function;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

/**
 * One bitmap cache per process. getInstance is not synchronized, so callers must share a single
 * thread, as onPostExecute does.
 */
public class ImageCache {
	private static ImageCache instance;
	private LruCache<String, Bitmap> cache;

	// 將建構子宣告為private來避免被實例化
	private ImageCache() {
		// Max available VM memory in kilobytes.
		final int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);

		// A quarter of it, but no less than 1024 * 1024.
		int cacheSize = maxMemory / 4;
		// With the default sizeOf, each bitmap counts as 1, so this bounds the number of entries.
		// For example, 262144 KB / 4 = 65536, which is raised to 1048576.
		if (cacheSize < 1024 * 1024) {
			cacheSize = 1024 * 1024;
		}
		cache = new LruCache<String, Bitmap>(cacheSize);
	}

	public static ImageCache getInstance() {
		if (instance == null) {
			instance = new ImageCache();
		}
		return instance;
	}

	public void put(String key, Bitmap bitmap) {
		// LruCache rejects null values, e.g. after a failed download
		if (bitmap != null && get(key) == null) {
			// The first bitmap stored for a key is kept; later puts for that key are ignored.
			cache.put(key, bitmap);
		}
	}

	public Bitmap get(String key) {
		return cache.get(key);
	}
}
