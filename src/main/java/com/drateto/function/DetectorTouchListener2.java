/*
 * Forwards each touch on its view to a GestureDetector and returns the detector's result. The
 * event counts as consumed only when the detector handled it.
 */
package com.drateto.function;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

class DetectorTouchListener2 implements View.OnTouchListener {
    final TransactionDetailFragment2 owner;
    final GestureDetector detector;

    DetectorTouchListener2(TransactionDetailFragment2 transactionDetailFragment2, GestureDetector gestureDetector) {
        this.owner = transactionDetailFragment2;
        this.detector = gestureDetector;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return detector.onTouchEvent(event);
    }
}
