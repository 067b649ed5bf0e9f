/*
 * Downloads one image on a background thread, then on the UI thread shows it in the given
 * ImageView and stores it in BitmapCache2 under the given key. The adapters start one task for
 * each cache miss. Before that, they set the same key object as the view's tag, and the task uses
 * that tag later to tell whether the view still wants this image.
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

/**
 * 股吧內下載圖片的非同步工作
 */
class BitmapDownloadTask extends AsyncTask<URL, Integer, Long> {

    final GubaSearchFragment fragment;

    private String url;
    private ImageView imageView;
    private String key;
    private Bitmap bitmap;

    public BitmapDownloadTask(GubaSearchFragment fragment, String url, ImageView imageView, String key) {
        super();
        this.fragment = fragment;
        this.url = url;
        this.imageView = imageView;
        this.key = key;
    }

    @Override
    protected Long doInBackground(URL... urls) {
        return downloadBitmap(urls);
    }

    @Override
    protected void onProgressUpdate(Integer... progress) {
        updateProgress(progress);
    }

    @Override
    protected void onPostExecute(Long result) {
        displayBitmap(result);
    }

    /**
     * Reads this.url, not the urls argument. The body is decoded only on status 200, so any other
     * status or an exception leaves bitmap null. Always returns null.
     */
    protected Long downloadBitmap(URL... urls) {
        HttpURLConnection conn;
        try {
            URL url = new URL(this.url);
            conn = (HttpURLConnection) url.openConnection();
            conn.setRequestMethod("GET");
            conn.connect();

            int statusCode = conn.getResponseCode();

            if (statusCode == 200) {
                InputStream is = conn.getInputStream();
                bitmap = BitmapFactory.decodeStream(is);
                is.close();
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * 顯示圖像在圖片框，並存入緩存
     *
     * @param result 未使用
     */
    protected void displayBitmap(Long result) {

        // This is a reference comparison. A recycled view that has since been given a new key
        // object, or whose tag was cleared to null, keeps this image out.
        if ((String) imageView.getTag() == key) {
            this.imageView.setImageBitmap(bitmap);
            this.imageView.invalidate();
        }

        // The bitmap is cached whether or not it was shown. putBitmap skips a null bitmap and a
        // key already present.
        BitmapCache2.getInstance().putBitmap(key, bitmap);
    }

    protected void updateProgress(Integer... progress) {
    }
}
