/*
 * Downloads one avatar off the UI thread and, back on the UI thread, shows it in the row's
 * ImageView and caches it in ImageCache3 under the adapter's key. The URL comes from the
 * constructor; the execute arguments are not read.
 */
package com.drateto.function;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

class ImageLoadTask5 extends AsyncTask<URL, Integer, Long> {

    private String url;
    private ImageView imageView;
    private String cacheKey;
    private Bitmap bitmap;
    final GubaHomeHotFragment fragment;

    public ImageLoadTask5(GubaHomeHotFragment fragment, String url, ImageView imageView, String key) {
        super();
        this.fragment = fragment;
        this.url = url;
        this.imageView = imageView;
        this.cacheKey = key;
    }

    @Override
    protected Long doInBackground(URL... params) {
        try {
            URL imgUrl = new URL(url);

            HttpURLConnection conn = (HttpURLConnection)imgUrl.openConnection();
            conn.setRequestMethod("GET");
            conn.connect();

            if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                InputStream inputStream = conn.getInputStream();
                // decodeStream returns null for data it cannot decode, which onPostExecute handles
                // like a failed download.
                bitmap = BitmapFactory.decodeStream(inputStream);

                Log.d("GubaHomeHotFragment", " do in background position " + cacheKey + " bitmap " + bitmap + " bitmap.size() " + (bitmap == null ? 0 : bitmap.getByteCount()));

                inputStream.close();
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return null;
    }

    @Override
    protected void onProgressUpdate(Integer... progress) {
    }

    @Override
    protected void onPostExecute(Long result) {
        // The tag is compared by reference with the key given to this task, so the bitmap is set
        // only while the view holds that same String object from getChildView.
        String tag = (String)imageView.getTag();
        if ( tag == cacheKey) {
            imageView.setImageBitmap(bitmap);
            imageView.invalidate();
        }

        // Cached under the same key the adapter looks up, so later binds of this position skip the
        // download. The cache does not accept null values, so a failed download is not cached.
        if (bitmap != null) {
            ImageCache3.getInstance().put(cacheKey, bitmap);
        }
    }
}
