/*
 * Gesture listener for a MinutePriceView that forwards double taps to the view's
 * doubleClickListener and consumes the other tap events it handles.
 */
package com.drateto.widget;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Class to detect double tap of MinutePriceView
 *
 */
class PriceViewGestureListener extends GestureDetector.SimpleOnGestureListener {

    final MinutePriceView priceView;

    PriceViewGestureListener(MinutePriceView v) {
        this.priceView = v;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        // Returning true on the down event makes the GestureDetector follow the gesture; without
        // it, later taps and double taps are not reported.
        return true;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        // The listener is optional; with none set, the double tap is consumed silently.
        if ( priceView.doubleClickListener != null )
            priceView.doubleClickListener.onDoubleTap();

        return true;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        return true;
    }
}
