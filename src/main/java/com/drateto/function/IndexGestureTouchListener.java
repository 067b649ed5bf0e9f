package com.drateto.function;

import android.view.MotionEvent;
import android.view.View;

class IndexGestureTouchListener
implements View.OnTouchListener {
    final SecuritiesIndexFragment page;

    IndexGestureTouchListener(SecuritiesIndexFragment fragment) {
        this.page = fragment;
    }

    /**
     * Returns the detector's result, so the touch counts as consumed only when the detector
     * reports it handled.
     */
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        return this.page.gestureDetector.onTouchEvent(motionEvent);
    }
}
