/*
 * Feeds each touch on the list to the fragment's gesture detector and returns true, so the event
 * is consumed here.
 */
package com.drateto.function;

import android.view.MotionEvent;
import android.view.View;

class ListTouchListener4 implements View.OnTouchListener {
    final TrendAnalysisV2Fragment fragment;
    ListTouchListener4(TrendAnalysisV2Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        fragment.gestureDetector.onTouchEvent(event);
        return true;
    }
}
