/*
 * Turns the JPEG bytes of a capture into the displayed photo: it decodes at full size, rotates by
 * 90 degrees, shows the result, saves it to external storage when busyFlag is set, stores it
 * through setPhotoBitmap, then restarts the preview. loadingFlag selects the branch that also
 * stamps a centred watermark; the other branch retries with a smaller source region when rotation
 * runs out of memory.
 */
package com.drateto.securities.accounts;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.hardware.Camera;

import com.drateto.securities.DrawableRes;

import java.io.ByteArrayInputStream;
import java.io.IOException;

class PictureTakenCallback implements Camera.PictureCallback {
   final AccountDialogs outer;

   PictureTakenCallback(AccountDialogs outer) { this.outer = outer; }

        @Override
        public void onPictureTaken(byte[] data, Camera camera) {
            Bitmap original;
            Bitmap bitmap;
            ByteArrayInputStream arrayInputStream = new ByteArrayInputStream(data);

            BitmapFactory.Options options = new BitmapFactory.Options();
            // A sample size of 1 decodes every pixel, so the full capture is held in memory.
            options.inSampleSize = 1;
            Bitmap mahazBitmap = BitmapFactory.decodeStream(arrayInputStream, null, options);

            try {
                // The stream is closed after decoding; a close failure is only logged and the
                // decoded bitmap is kept.
                arrayInputStream.close();
            } catch (IOException e1) {
                e1.printStackTrace();
            }

            if (outer.loadingFlag) {
                Matrix matrix = new Matrix();
                // A 90-degree turn swaps width and height, so a 4000x3000 capture becomes
                // 3000x4000.
                matrix.setRotate(90);

                bitmap = Bitmap.createBitmap(mahazBitmap, 0, 0,
                        mahazBitmap.getWidth(), mahazBitmap.getHeight(),
                        matrix, true);
                Canvas canvas = new Canvas(bitmap);

                // draw the watermark in the center of the rotated photo
                original = BitmapFactory.decodeResource(outer.activity.getResources(),
                        DrawableRes.waternark);
                // Centring uses integer division: on a 3000-wide photo with a 600-wide mark, x =
                // 1500 - 300 = 1200, and the height is handled the same way.
                canvas.drawBitmap(original, bitmap.getWidth() / 2
                        - original.getWidth() / 2, bitmap.getHeight() / 2
                        - original.getHeight() / 2, null);
                outer.previewImage.setImageBitmap(bitmap);
                if (outer.busyFlag) {
                    outer.savePhotoToSdcard(bitmap);
                }
                outer.setPhotoBitmap(bitmap);

            }  else {
                Matrix matrix = new Matrix();
                matrix.setRotate(90);

                try {
                    bitmap = Bitmap.createBitmap(mahazBitmap, 0, 0,
                            mahazBitmap.getWidth(), mahazBitmap.getHeight(),
                            matrix, true);
                } catch (java.lang.OutOfMemoryError E1) {
                    // The fallback source region is the top-left quarter, half the width and half
                    // the height, for example 2000x1500 of a 4000x3000 capture, rotated the same
                    // way.
                    bitmap = Bitmap.createBitmap(mahazBitmap, 0, 0,
                            mahazBitmap.getWidth()/2, mahazBitmap.getHeight()/2,
                            matrix, true);
                }

                outer.previewImage.setImageBitmap(bitmap);
                if (outer.busyFlag) {
                    outer.savePhotoToSdcard(bitmap);
                }
                outer.setPhotoBitmap(bitmap);

            }
            // The camera stops its preview after takePicture, so it is restarted here for the next
            // shot.
            camera.startPreview();
        }
    }
