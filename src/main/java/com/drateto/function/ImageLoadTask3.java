/*
 * Downloads one image off the main thread and, back on it, shows the bitmap in the given view if
 * its tag is still the same and stores the bitmap in ImageCache under that tag. The URL comes from
 * the constructor; the URL arguments passed to execute are not read.
 */
package com.drateto.function;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

class ImageLoadTask3 extends AsyncTask<URL, Integer, Long> {
	final StockGubaFragment fragment;
	private String url;
	private ImageView imageView;
	private String tag;
	private Bitmap bitmap;

	public ImageLoadTask3(StockGubaFragment fragment, String url,
			ImageView imageView, String tag) {
		this.fragment = fragment;
		this.url = url;
		this.imageView = imageView;
		this.tag = tag;
	}

	protected Long loadBitmap(URL... urls) {
		try {
			URL url = new URL(this.url);
			HttpURLConnection connection = (HttpURLConnection) url
					.openConnection();
			connection.setRequestMethod("GET");
			connection.connect();
			int responseCode = connection.getResponseCode();

			// Only a 200 response is decoded; any other status or a thrown exception leaves bitmap
			// null.
			if (responseCode == 200) {
				InputStream inputStream = connection.getInputStream();
				bitmap = BitmapFactory.decodeStream(inputStream);
				inputStream.close();
			}

		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		// The Long result is always null; showResult does not use it.
		return null;
	}

	// 更新進度
	protected void updateProgress(Integer... values) {
	}

	// 顯示下載結果
	protected void showResult(Long result) {
		String orig_tag = (String) imageView.getTag();
		// This compares references, so the view's tag must be the very String object given to this
		// task.
		if (orig_tag == this.tag) {
			imageView.setImageBitmap(bitmap);
			imageView.invalidate();
		}
		// The result is cached even when the view has moved on. ImageCache.putBitmap drops a null
		// bitmap.
		final ImageCache cache = ImageCache.getInstance();
		cache.putBitmap(tag, bitmap);
	}

	@Override
	protected void onProgressUpdate(Integer... values) {
		updateProgress(values);
	}

	@Override
	protected Long doInBackground(URL... params) {
		return loadBitmap(params);
	}

	@Override
	protected void onPostExecute(Long result) {
		showResult(result);
	}
}
