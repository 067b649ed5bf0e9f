/*
 * Forwards each row touch to the adapter's shared GestureDetector and reports whether the detector
 * consumed it.
 */
package com.drateto.function;

import android.view.MotionEvent;
import android.view.View;

class MinutePriceTouchListener implements View.OnTouchListener {
    final MinutePriceAdapter owner;

    MinutePriceTouchListener(MinutePriceAdapter owner) {
        this.owner = owner;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return this.owner.gestureDetector.onTouchEvent(event);
    }
}
