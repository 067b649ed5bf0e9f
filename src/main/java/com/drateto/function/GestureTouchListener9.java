package com.drateto.function;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Sends the touches of the DealVolumeFragment3 list to its gesture detector. The touch is
 * consumed only when the detector reports it handled the event.
 */
class GestureTouchListener9 implements View.OnTouchListener {
    final DealVolumeFragment3 owner;
    final GestureDetector detector;

    GestureTouchListener9(DealVolumeFragment3 owner, GestureDetector detector) {
        this.owner = owner;
        this.detector = detector;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return detector.onTouchEvent(event);
    }
}
