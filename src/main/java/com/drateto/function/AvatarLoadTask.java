/*
 * Downloads the avatar image off the main thread and puts it into the given ImageView afterwards.
 * The image address comes from the constructor, not from execute's arguments.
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

class AvatarLoadTask extends AsyncTask<URL, Integer, Long> {

	private String avatarUrl;
	private Bitmap bitmap;
	private ImageView avatarView;
	final AuthorDataFragment fragment;
	
	public AvatarLoadTask(AuthorDataFragment fragment, String url, ImageView imageView){
		this.fragment = fragment;
		avatarUrl = url;
		avatarView = imageView;
	}
	
	@Override
    protected Long doInBackground(URL... urls) {
        try {
            // The urls varargs are ignored, which is why UserInfoHandler passes an empty array.
            URL url = new URL(avatarUrl);
            HttpURLConnection conection = (HttpURLConnection) url.openConnection();
            conection.setRequestMethod("GET");
            conection.connect();
            // The bitmap is decoded only on HTTP 200. On any other status or an IOException,
            // bitmap stays null and onPostExecute sets a null image.
            if (conection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                InputStream in = conection.getInputStream();
                bitmap = BitmapFactory.decodeStream(in);
                in.close();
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
    	// This runs on the main thread after doInBackground and replaces the placeholder head
    	// image.
    	avatarView.setImageBitmap(bitmap);
    	avatarView.invalidate();
    }
    
}
