/*
 * Single no-argument callback that BestFiveGestureListener calls on double taps.
 */
package com.drateto.widget;

public interface DoubleTapListener2 {
    public void onDoubleTap();
}
