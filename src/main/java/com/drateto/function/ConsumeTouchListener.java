/*
 * Swallows every touch on the view it is set on: onTouch returns true for each event, so the event
 * counts as handled there.
 */
package com.drateto.function;

import android.view.MotionEvent;
import android.view.View;

class ConsumeTouchListener implements View.OnTouchListener {
    final StockDetailDoubleFrame frame;

    ConsumeTouchListener(StockDetailDoubleFrame frame) {
        this.frame = frame;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        return true;
    }
}
