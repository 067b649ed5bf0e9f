package com.drateto.variable.utility;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import java.util.List;

/**
 * Puts captured screen parts together: writeImages draws each bitmap of the list onto the target,
 * one below the other from the top.
 */
public class ScreenCaptureUtility {
    public static void writeImages(List images, Bitmap target) {
        if (images == null || target == null) {
            return;
        }
        Canvas canvas = new Canvas(target);
        int top = 0;
        for (Object image : images) {
            if (image instanceof Bitmap) {
                Bitmap part = (Bitmap) image;
                canvas.drawBitmap(part, 0, top, null);
                top += part.getHeight();
            }
        }
    }
}
