/*
 * Passes each touch on the frame's root view to the gesture detector and reports the detector's
 * result as whether the event was consumed.
 */
package com.drateto.function;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

class DetailQuoteTouchListener implements View.OnTouchListener {
    final DetailQuoteFrame2 owner;
    final GestureDetector gestureDetector;

    DetailQuoteTouchListener(DetailQuoteFrame2 frame, GestureDetector detector) {
        this.owner = frame;
        this.gestureDetector = detector;
    }

    public boolean onTouch(View view, MotionEvent event) {
        return this.gestureDetector.onTouchEvent(event);
    }
}
