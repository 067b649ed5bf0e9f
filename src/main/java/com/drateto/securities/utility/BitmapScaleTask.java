package com.drateto.securities.utility;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.bumptech.glide.util.LruCache;

import java.util.ArrayList;

/**
 * Runs BitmapScaler.scaleImages in the background with the values given to the constructor. The
 * execute params are ignored, and the returned bitmap is discarded because onPostExecute is not
 * overridden.
 */
class BitmapScaleTask extends AsyncTask {

    final BitmapScaler owner;

    private Activity activity;
    private ArrayList<String> fileNames;
    private LruCache<String, Bitmap> cache;

    @Override
    protected Object doInBackground(Object[] params) {
        return scaleBitmaps(params);
    }

    public BitmapScaleTask(BitmapScaler owner, Activity activity, LruCache cache, ArrayList fileNames) {
        this.owner = owner;
        this.activity = activity;
        this.fileNames = fileNames;
        this.cache = cache;
    }

    protected Bitmap scaleBitmaps(Object... params) {
        // Let's add the bitmap to our image cache so we don't have to load it from the file system again.
        return this.owner.scaleImages(this.activity, this.cache, this.fileNames);
    }

}
