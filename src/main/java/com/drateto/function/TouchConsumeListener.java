/*
 * Returning true marks every touch as handled, so the attached view's own onTouchEvent is skipped
 * for each touch.
 */
package com.drateto.function;

import android.view.MotionEvent;
import android.view.View;

class TouchConsumeListener implements View.OnTouchListener {
    final FrameMenuFragment owner;

    TouchConsumeListener(FrameMenuFragment fragment) {
        owner = fragment;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return true;
    }
}
