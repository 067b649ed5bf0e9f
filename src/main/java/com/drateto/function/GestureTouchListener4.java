/*
 * Passes every touch on its view to the host fragment's shared gestureDetector and returns the
 * detector's result as whether the touch was consumed.
 */
package com.drateto.function;

import android.view.MotionEvent;
import android.view.View;

class GestureTouchListener4 implements View.OnTouchListener {
    final AfterMarketSecuritiesStockFragment host;

    GestureTouchListener4(AfterMarketSecuritiesStockFragment fragment) {
        this.host = fragment;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return this.host.gestureDetector.onTouchEvent(event);
    }
}
