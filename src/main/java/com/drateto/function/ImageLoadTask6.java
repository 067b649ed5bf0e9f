/*
 * Downloads one image on the AsyncTask background thread and decodes it into the bitmap field.
 * Then, on the UI thread, it shows the image in the target view only if the view still carries
 * this task's key, and stores any decoded bitmap in ImageCache4 under that key. TopicAdapter
 * creates one task per missing image and sets the key as the view's tag before starting it.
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

class ImageLoadTask6 extends AsyncTask<URL, Integer, Long> {

    final HotTopicFragment fragment;

    private String imageUrl;
    private Bitmap bitmap;
    private ImageView target;
    private String cacheKey;

    public ImageLoadTask6(HotTopicFragment host, String url, ImageView target, String cacheKey) {
        this.fragment = host;
        this.imageUrl = url;
        this.target = target;
        this.cacheKey = cacheKey;
    }

    @Override
    protected Long doInBackground(URL... params) {
        Long result = null;

        try {
            // 建立一個URL連接
            URL url = new URL(this.imageUrl);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            // 設定網路連接Method為GET
            conn.setRequestMethod("GET");
            // 當(responseCode == HttpURLConnection.HTTP_OK)表示連接成功
            conn.connect();
            // Any other status leaves bitmap null, as does a stream BitmapFactory cannot decode,
            // and a malformed or null URL ends in the catch.
            if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                InputStream in = conn.getInputStream();
                bitmap = BitmapFactory.decodeStream(in);
                in.close();
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return result;
    }

    @Override
    protected void onProgressUpdate(Integer... progress) {

    }

    @Override
    protected void onPostExecute(Long result) {
        // 透過setImageBitmap方法改變圖片
        String tag = (String) target.getTag();
        // Compares by identity, so only the exact String object stored as the tag when this task
        // was made matches. A later bind stores a new String, and the result then skips the view
        // but is still cached.
        if (tag == cacheKey) {
            target.setImageBitmap(bitmap);
            target.invalidate();
        }
        // the cache does not accept null values
        if (bitmap != null) {
            ImageCache4.getInstance().put(cacheKey, bitmap);
        }
    }

}
