/*
 * Touch listener that forwards each event to its GestureDetector and returns whatever the detector
 * reports as consumed; it keeps a MinutePriceStage3Fragment owner that this method never reads.
 */
package com.drateto.function;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

class ViewGestureTouchListener implements View.OnTouchListener {
    final MinutePriceStage3Fragment owner;
    final GestureDetector gestureDetector;

    ViewGestureTouchListener(MinutePriceStage3Fragment owner, GestureDetector gestureDetector) {
        this.owner = owner;
        this.gestureDetector = gestureDetector;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return gestureDetector.onTouchEvent(event);
    }
}
