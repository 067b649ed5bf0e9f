/*
 * Forwards each touch on the deal view to the gesture detector and returns the detector's own
 * result, so a consumed down event keeps later events of the gesture coming.
 */
package com.drateto.function;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

class PiecemealTouchListener implements View.OnTouchListener {
    final PiecemealDealFragment activity;
    final GestureDetector gestureDetector;

    PiecemealTouchListener(PiecemealDealFragment activity, GestureDetector gestureDetector) {
        this.activity = activity;
        this.gestureDetector = gestureDetector;
    }

    public boolean onTouch(View v, MotionEvent event) {
        if (gestureDetector.onTouchEvent(event))
            return true;

        return false;
    }
}
