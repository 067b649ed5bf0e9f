/*
 * Touch listener that hands every event to its GestureDetector and returns the detector's answer
 * as the consumed flag; the MinutePriceStage3Fragment owner is stored but not used here.
 */
package com.drateto.function;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

class PanelGestureTouchListener implements View.OnTouchListener {
    final MinutePriceStage3Fragment owner;
    final GestureDetector gestureDetector;

    PanelGestureTouchListener(MinutePriceStage3Fragment owner, GestureDetector gestureDetector) {
        this.owner = owner;
        this.gestureDetector = gestureDetector;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return gestureDetector.onTouchEvent(event);
    }
}
