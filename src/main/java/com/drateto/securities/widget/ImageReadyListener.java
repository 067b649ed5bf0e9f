package com.drateto.securities.widget;

/**
 * A callback used to return the image data back to the caller.
 */
public interface ImageReadyListener
{
    /**
     * Called when the image data is ready to be retrieved
     * @param imageBase64
     */
    void onImageReady(String imageBase64, int width, int height);
}
