/*
 * Callback with one method, run when a double tap is detected.
 */
package com.drateto.widget;

public interface DoubleTapListener {

    public void onDoubleTap();
}
