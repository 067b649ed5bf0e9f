/*
 * Decodes the captured JPEG bytes into a bitmap and turns it upright, optionally stamping a
 * centered watermark. It then shows the bitmap in the thumbnail, saves it when saveToFile is set
 * and passes it to processCapturedBitmap for encoding. Both branches turn the image by 90 degrees
 * to match the preview's display orientation.
 */
package com.drateto.securities.widget;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.hardware.Camera;

import com.drateto.securities.DrawableRes;

class PictureTakenCallback implements Camera.PictureCallback
{

    final CameraDialog dialog;

    PictureTakenCallback(CameraDialog cameraDialog)
    {
        dialog = cameraDialog;
    }

    @Override
    public void onPictureTaken(byte[] data,
                               Camera camera)
    {
        Bitmap bmpTmp = BitmapFactory.decodeByteArray(data, 0, data.length);

        if (dialog.addWatermark)
        {
            Matrix matrix = new Matrix();
            matrix.setRotate(90);

            Bitmap bitmap = Bitmap.createBitmap(bmpTmp, 0, 0, bmpTmp.getWidth(), bmpTmp.getHeight(), matrix, true);

            Canvas canvas = new Canvas(bitmap);

            Bitmap waternark = BitmapFactory.decodeResource(dialog.context.getResources(), DrawableRes.waternark);

            // Centers the watermark: a 1536-wide bitmap and a 400-wide watermark give left = 768 -
            // 200 = 568, and top follows the same rule.
            int left = (bitmap.getWidth() / 2) - (waternark.getWidth() / 2);
            int top = (bitmap.getHeight() / 2) - (waternark.getHeight() / 2);

            canvas.drawBitmap(waternark, left, top, null);

            dialog.previewImage.setImageBitmap(bitmap);
            if (dialog.saveToFile)
            {
                dialog.saveBitmap(bitmap);
            }

            dialog.processCapturedBitmap(bitmap);
        }
        else
        {
            Matrix matrix = new Matrix();
            matrix.setRotate(90);

            Bitmap bitmap;

            try
            {
                bitmap = Bitmap.createBitmap(bmpTmp, 0, 0, bmpTmp.getWidth(), bmpTmp.getHeight(), matrix, true);
            }
            catch (OutOfMemoryError exception)
            {
                // On out-of-memory, the turn is retried on the top-left region of half the width
                // and height, so a 2048x1536 source uses 1024x768.
                bitmap = Bitmap.createBitmap(bmpTmp, 0, 0, bmpTmp.getWidth() / 2, bmpTmp.getHeight() / 2, matrix, true);
            }

            dialog.previewImage.setImageBitmap(bitmap);
            if (dialog.saveToFile)
            {
                dialog.saveBitmap(bitmap);
            }

            dialog.processCapturedBitmap(bitmap);
        }

        // Taking a picture stops the preview, so it is restarted here for the next capture.
        camera.startPreview();
    }

}
