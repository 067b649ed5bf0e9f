/*
 * Touch listener that reports every touch as handled, so the view it is set on consumes all its
 * touches.
 */
package com.drateto.function;

import android.view.MotionEvent;
import android.view.View;

class TouchConsumer implements View.OnTouchListener {

    private final StockDetailFrame2 outer;

    TouchConsumer(StockDetailFrame2 outer) {
        this.outer = outer;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
