/*
 * Passes every touch on the view to the fragment's gestureDetector and reports the detector's
 * result as the touch's outcome.
 */
package com.drateto.function;

import android.view.MotionEvent;
import android.view.View;

class SecondTabTouchForwarder implements View.OnTouchListener {

    final AfterMarketSecuritiesStockFragment __ESFC;

    SecondTabTouchForwarder(AfterMarketSecuritiesStockFragment parent)
    {
        __ESFC = parent;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event)
    {
        return __ESFC.gestureDetector.onTouchEvent(event);
    }
}
