/*
 * Downloads one image on the AsyncTask background thread from the URL given to the constructor,
 * ignoring the URL arguments passed to execute. Back on the UI thread, it shows the image if the
 * ImageView still carries the same tag, then offers the image to the shared ImageCache.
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

class ImageLoadTask2 extends AsyncTask<URL, Integer, Long> {
    private String url;
    private ImageView imageView;
    private String imageTag;
    private Bitmap bitmap;
    final GubaContentFragment fragment;

    public ImageLoadTask2(final GubaContentFragment fragment, final String url, ImageView imageView, String imageTag) {
        super();
        this.fragment = fragment;
        this.url = url;
        this.imageView = imageView;
        this.imageTag = imageTag;
    }

    @Override
    protected Long doInBackground(URL... urls) {
        try {
            // Any exception, or a status other than 200, leaves bitmap null; decodeStream also
            // returns null for data it cannot decode.
            HttpURLConnection conn = (HttpURLConnection) new URL(this.url).openConnection();
            conn.setRequestMethod("GET");
            conn.connect();
            if (conn.getResponseCode() == 200) {
                InputStream is = conn.getInputStream();
                this.bitmap = BitmapFactory.decodeStream(is);
                is.close();
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
    }

    @Override
    protected void onPostExecute(Long result) {
        // == compares references, so the image is applied only when the view's tag is the same
        // String object as imageTag. A null bitmap here clears the view.
        if (this.imageView.getTag() == this.imageTag) {
            this.imageView.setImageBitmap(this.bitmap);
            this.imageView.invalidate();
        }
        // Cached under imageTag whether or not it was shown; putBitmap skips a null bitmap and a
        // key that is already present.
        ImageCache.getInstance().putBitmap(this.imageTag, this.bitmap);
    }
}
