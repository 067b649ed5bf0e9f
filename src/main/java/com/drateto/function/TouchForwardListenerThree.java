/*
 * Sends every touch event on its view into the owner fragment's gesture detector and returns the
 * detector's result, so the view reports the event as consumed only when the detector does.
 */
package com.drateto.function;

import android.view.MotionEvent;
import android.view.View;

class TouchForwardListenerThree implements View.OnTouchListener {
    final SecuritiesIndexFragment owner;

    TouchForwardListenerThree(SecuritiesIndexFragment securitiesIndexFragment) {
        this.owner = securitiesIndexFragment;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        return this.owner.gestureDetector.onTouchEvent(motionEvent);
    }
}
