/*
 * Loads named app files as bitmaps with Glide, scales them by the screen density and stores them
 * in a caller-supplied LruCache keyed by file name. loadImagesAsync hands the work to
 * BitmapScaleTask, whose background step calls back into scaleImages, so the blocking Glide load
 * runs off the UI thread. Files already in the cache are reused rather than reloaded.
 */
package com.drateto.securities.utility;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;

import com.bumptech.glide.Glide;
import com.bumptech.glide.util.LruCache;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.ExecutionException;

public class BitmapScaler {

    private Context context;

    public BitmapScaler(Context context) {
        this.context = context;
    }

    /**
     * Handles the files in list order and returns the bitmap of the last one. The first file that
     * fails to load makes the whole call return null, leaving earlier files cached and later ones
     * untouched.
     */
    final Bitmap scaleImages(Activity activity, LruCache<String, Bitmap> imageCache, ArrayList<String> files) {
        Bitmap bitmap = null;
        Bitmap defaultImg;
        String defaultKey;
        for (String file : files) {

            if (imageCache.get(file) == null) {
                try {
                    bitmap = loadBitmapFile(activity, file);
                    if (bitmap == null) {
                        return null;
                    }
                } catch (Exception e) {

                    return null;
                }

                DisplayMetrics dm = new DisplayMetrics();
                activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
                float density = dm.density;
                int width = bitmap.getWidth();
                int height = bitmap.getHeight();
                // Both branches come to size times density. At density 2 a 100-pixel width becomes
                // 100*(2-1)+100 = 200, and at 0.75 it becomes 75; the int cast truncates any
                // fraction.
                if (density < 1) {
                    width = (int) (width * density);
                    height = (int) (height * density);
                } else {
                    width = (int) (width * (density - 1) + width);
                    height = (int) ((density - 1) * height + height);
                }

                // For this one file, an extra blank RGB_565 bitmap of the scaled size is also
                // cached, under the key "mDefault_" plus the file name.
                if (file.equals("t_default_n.png")) {
                    defaultImg = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
                    defaultKey = "mDefault_" + file;
                    imageCache.put(defaultKey, defaultImg);
                }

                bitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);
                imageCache.put(file, bitmap);
            } else {
                bitmap = imageCache.get(file);
            }
        }

        return bitmap;
    }

    private Bitmap loadBitmapFile(Context context, String file) {
        Bitmap bitmap = null;
        try {
            File file1 = context.getFileStreamPath(file);
            // get() blocks until Glide finishes, so this must not run on the UI thread. An
            // ExecutionException or InterruptedException is swallowed, and null comes back.
            bitmap = Glide.with(context)
                    .load(file1)
                    .asBitmap()
                    .into(-1, -1).get();
        } catch (ExecutionException | InterruptedException e) {
        }
        return bitmap;
    }

    /**
     * Loads and scales the images on a background thread, so the UI thread can continue. This can be called from the UI thread.
     */
    public void loadImagesAsync(Activity activity, LruCache<String, Bitmap> imageCache, ArrayList<String> files) {

        // The task's background step calls scaleImages on this instance; its results reach callers
        // through imageCache.
        BitmapScaleTask bitmapScaleTask = new BitmapScaleTask(this, activity, imageCache, files);
        bitmapScaleTask.execute();
    }

}
