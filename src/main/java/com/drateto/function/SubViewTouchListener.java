/*
 * Forwards every touch on the view it is attached to into the panel's gesture detector, and
 * returns whether that detector consumed the event.
 */
package com.drateto.function;

import android.view.MotionEvent;
import android.view.View;

class SubViewTouchListener implements View.OnTouchListener {
    final AfterMarketSecuritiesStockFragment panel;

    SubViewTouchListener(AfterMarketSecuritiesStockFragment panel) {
        this.panel = panel;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return this.panel.gestureDetector.onTouchEvent(event);
    }
}
