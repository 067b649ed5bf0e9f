/*
 * Passes every touch on the attached view to the given GestureDetector and returns the detector's
 * answer. StockNoteFragment attaches it to its root view in composite mode.
 */
package com.drateto.function;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

class DetectorTouchListener implements View.OnTouchListener {
    final StockNoteFragment owner;

    final GestureDetector detector;

    DetectorTouchListener(StockNoteFragment instance, GestureDetector gestureDetector) {
        this.owner = instance;
        this.detector = gestureDetector;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        return (this.detector.onTouchEvent(motionEvent));
    }
}
