/*
 * Downloads one image in the background, shows it in an ImageView only if the view still carries
 * the expected tag, and stores it in ImageCache2 under that tag. The URL comes from the
 * constructor; the arguments passed to execute are ignored.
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

class ImageLoadTask4 extends AsyncTask<URL, Integer, Long> {

    final GubaHomeFragment fragment;

    private ImageView imageView;
    private String url;
    private Bitmap bitmap;
    private String imageTag;

    public ImageLoadTask4(GubaHomeFragment fragment, String url, ImageView imageView, String imageTag) {

        this.fragment = fragment;
        this.url = url;
        this.imageView = imageView;
        this.imageTag = imageTag;
    }

    protected Long doInBackground(URL... params) {

        try {

            URL myFileUrl = new URL(url);

            HttpURLConnection conn = (HttpURLConnection) myFileUrl.openConnection();
            conn.setRequestMethod("GET");
            conn.connect();

            // Only a 200 reply is decoded; any other code or an I/O error leaves bitmap null.
            if (conn.getResponseCode() == 200) {
                InputStream is = conn.getInputStream();
                // decodeStream returns null for data it cannot decode.
                bitmap = BitmapFactory.decodeStream(is);

                is.close();
            }
        } catch (MalformedURLException e) {

            e.printStackTrace();

        } catch (IOException e) {

            e.printStackTrace();
        }
        // The Long result is always null; onPostExecute reads the bitmap field instead.
        return null;
    }

    protected void onProgressUpdate(Integer... progress) {


    }

    protected void onPostExecute(Long result) {

        // Compares references with ==, so the view must still hold the same String object passed
        // in; a view re-tagged since the task started keeps its image, while a matching view with
        // a failed download gets a null bitmap.
        if ((String) imageView.getTag() == imageTag) {
            imageView.setImageBitmap(bitmap);
            imageView.invalidate();
        }
        // The bitmap is cached even when the view no longer matches. The cache does not accept
        // null values, so a failed download is not cached.
        if (bitmap != null) {
            ImageCache2.getInstance().put(imageTag, bitmap);
        }
    }
}
