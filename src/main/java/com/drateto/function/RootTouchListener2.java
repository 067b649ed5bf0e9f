/*
 * Feeds each touch on the fragment's root view to its shared gesture detector and returns true,
 * consuming the event.
 */
package com.drateto.function;

import android.view.MotionEvent;
import android.view.View;

class RootTouchListener2 implements View.OnTouchListener {
    final TrendAnalysisV2Fragment fragment;
    RootTouchListener2(TrendAnalysisV2Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        fragment.gestureDetector.onTouchEvent(event);
        return true;
    }
}
