/*
 * Fetches a JSON banner description and caches each banner's images and click URLs in encrypted
 * preferences. loadBanners runs a BannerTask, and then each ImageDownloadTask, on a new thread,
 * but joins each thread at once, so the caller blocks until every step ends. Each task is given
 * this loader, and the JSON is read back from the json field after the join. Downloads are skipped
 * when the stored BANNER_VERSION matches the fetched version. In both cases the stored
 * BANNER_COUNT is returned.
 */
package com.drateto.securities.tpparser;

import android.content.Context;

import com.drateto.finance.sqlite.util.EncryptedPreferences;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BannerLoader {

	private int state = 0;
	private InputStream inputStream = null;
	private BufferedInputStream bufferedInput = null;
	private ByteArrayOutputStream byteBuffer = null;
	String json = "";
	Context context;
	HttpClient client;
	HttpPost post;
	HttpResponse response;
	URL url;

	public BannerLoader(Context context) {
		this.context = context;
	}

	public int loadBanners(String url) {
		int count = 0;
		json = "";
		client = new DefaultHttpClient();
		post = new HttpPost(url);

		BasicHttpParams httpParameters = new BasicHttpParams();
		HttpConnectionParams.setConnectionTimeout(httpParameters, 2000);
		HttpConnectionParams.setSoTimeout(httpParameters, 2000);
		// Connect and read timeouts are both 2000 ms. This client replaces the one created a few
		// lines above.
		client = new DefaultHttpClient(httpParameters);

		BannerTask bannerTask = new BannerTask(this);

		// 放進 thread 中執行
		Thread thread = new Thread(bannerTask);
		thread.start();

		try {
			// 等待 thread 執行緒
			thread.join();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}

		try {
			// If json is still empty or not valid JSON, a JSONException is caught below and 0 is
			// returned.
			JSONObject json = new JSONObject(this.json);
			String version = json.getString("version");
			EncryptedPreferences sp = new EncryptedPreferences(context);
			sp.openDefault();
			// The new version is stored before any image downloads. A later call with the same
			// version therefore skips downloading, even if some images failed this time.
			if (null != version && !sp.getString("BANNER_VERSION", "").equals(version)) {
				// update banner
				sp.putString("BANNER_VERSION", version);
				JSONArray banners = new JSONArray(json.getString("banner"));
				int size = banners.length();
				// Files and preference keys are named "<validCount>_phone", "<validCount>_pad_V"
				// and "<validCount>_pad_H".
				int validCount = 0;
				String fileExtension = "";
				for (int i = 0; i < size; ++i) {
					boolean phoneFlag = true;
					boolean padVFlag = true;
					boolean padHFlag = true;
					// phone
					String jsonData = banners.getJSONObject(i).getString(
							"phone");
					if (downloadImage(
							new JSONObject(jsonData).getString("image_url"),
							validCount + "_phone")) {
						sp.putString(validCount + "_phone",
								new JSONObject(jsonData).getString("click_url"));
					} else {
						phoneFlag = false;
					}
					// pad vertical
					jsonData = banners.getJSONObject(i).getString("pad_V");
					if (downloadImage(
							new JSONObject(jsonData).getString("image_url"),
							validCount + "_pad_V")) {
						sp.putString(validCount + "_pad_V",
								new JSONObject(jsonData).getString("click_url"));
					} else {
						padVFlag = false;
					}
					// pad horizontal
					jsonData = banners.getJSONObject(i).getString("pad_H");
					if (downloadImage(
							new JSONObject(jsonData).getString("image_url"),
							validCount + "_pad_H")) {
						sp.putString(validCount + "_pad_H",
								new JSONObject(jsonData).getString("click_url"));
					} else {
						padHFlag = false;
					}

					// validCount advances only when all three images are saved, so the next entry
					// reuses the same prefix. Example: entry A fails on pad_V and entry B fully
					// succeeds; both write under "0_", B's data wins, and the count is 1.
					if (phoneFlag && padVFlag && padHFlag) {
						++validCount;
					}
					// The extension comes from the pad_H image of the last entry. One value is
					// stored for all banners.
					fileExtension = getFileExtension(new JSONObject(jsonData)
							.getString("image_url"));
				}

				sp.putInt("BANNER_COUNT", validCount);
				sp.putString("fileExtension", fileExtension);
			}

			count = sp.getInt("BANNER_COUNT", 0);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return count;
	}

	/**
	 * Returns the text after the last dot: "a.b.png" gives "png". A null name, or one without a
	 * dot, gives "".
	 */
	final String getFileExtension(String filename) {
		if (filename == null)
			return "";
		int i = filename.lastIndexOf(".");
		return (i == -1) ? "" : filename.substring(i + 1);
	}

	/**
	 * Returns the task's saved flag once its thread ends. An interrupt while waiting returns
	 * false.
	 */
	private boolean downloadImage(String url, String fileName) {
		ImageDownloadTask imageDownloadTask = new ImageDownloadTask(this, url,
				fileName);

		// 放進 thread 中執行
		Thread thread = new Thread(imageDownloadTask);
		thread.start();

		try {
			// 等待 thread 執行緒
			thread.join();
			return imageDownloadTask.saved;
		} catch (InterruptedException e) {
			e.printStackTrace();
		}

		return false;
	}

	/**
	 * Closes the stream if it is non-null, and prints any IOException instead of throwing it.
	 */
	public static void closeStream(FileOutputStream output) {
		if (null != output) {
			try {
				output.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
}
