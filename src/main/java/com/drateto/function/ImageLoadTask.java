/*
 * Downloads one image over HTTP in the background, then on the UI thread shows it in an ImageView
 * and caches it. The raw AsyncTask hooks delegate to downloadBitmap, handleProgress and
 * showBitmap. The result passed between stages is always null, and the decoded bitmap travels in a
 * field instead. The tag given at construction serves as both the cache key and the check that the
 * view still expects this image.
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

class ImageLoadTask extends AsyncTask {
    private Bitmap bitmap;
    private ImageView imageView;
    final GubaAuthorFragment owner;
    private String tag;
    private String url;

    public ImageLoadTask(GubaAuthorFragment owner, String urlt, ImageView imageViewt, String tagt) {
        this.owner = owner;
        this.url = urlt;
        this.imageView = imageViewt;
        this.tag = tagt;
    }

    /**
     * The varargs URLs are ignored, and the URL given to the constructor is fetched instead. Only
     * a 200 response is decoded; any other code, a bad URL or an I/O error leaves bitmap null.
     */
    protected Long downloadBitmap(URL... url) {
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(this.url).openConnection();
            conn.setRequestMethod("GET");
            conn.connect();
            if (conn.getResponseCode() == 200) {
                InputStream is = conn.getInputStream();
                // decodeStream returns null for data it cannot decode, which also leaves nothing
                // to cache.
                this.bitmap = BitmapFactory.decodeStream(is);
                is.close();
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e2) {
            e2.printStackTrace();
        }
        return null;
    }

    protected void handleProgress(Integer... progress) {
    }

    protected void showBitmap(Long result) {
        // The view is updated only if its tag is still this task's tag, so a row that has since
        // been reused for another item keeps its own image.
        if (((String) this.imageView.getTag()) == this.tag) {
            this.imageView.setImageBitmap(this.bitmap);
            this.imageView.invalidate();
        }
        // LruCache rejects null values, so a failed download is not cached
        if (this.bitmap != null) {
            // BitmapCache.put keeps any existing entry, so a second download for the same tag does
            // not replace the cached bitmap.
            BitmapCache.getInstance().put(this.tag, this.bitmap);
        }
    }

    @Override
    protected Object doInBackground(Object[] params) {
        // The casts bridge the raw AsyncTask generics to the typed helper methods.
        return downloadBitmap((URL[]) params);
    }

    @Override
    protected void onPostExecute(Object result) {
        showBitmap((Long) result);
    }

    @Override
    protected void onProgressUpdate(Object[] values) {
        handleProgress((Integer[]) values);
    }
}
