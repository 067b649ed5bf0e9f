/*
 * Sends touches to the owner's gesture detector only when showMode is 2; in any other mode it
 * returns true, consuming the touch without handling it.
 */
package com.drateto.function;

import android.view.MotionEvent;
import android.view.View;

class GestureTouchListener5 implements View.OnTouchListener {

    final NewsDetailFragment2 owner;

    GestureTouchListener5(NewsDetailFragment2 owner) {
        this.owner = owner;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (com.drateto.variable.object.AppState.showMode == 2) {
            return owner.gestureDetector.onTouchEvent(event);
        }
        return true;
    }
}
