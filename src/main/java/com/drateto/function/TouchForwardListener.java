/*
 * Passes each touch on its view to the owner fragment's gesture detector and reports whether the
 * detector handled it, so that view's touches feed the fragment's gesture handling.
 */
package com.drateto.function;

import android.view.MotionEvent;
import android.view.View;

class TouchForwardListener implements View.OnTouchListener {
    final SecuritiesIndexFragment owner;

    TouchForwardListener(SecuritiesIndexFragment securitiesIndexFragment) {
        this.owner = securitiesIndexFragment;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        return this.owner.gestureDetector.onTouchEvent(motionEvent);
    }
}
