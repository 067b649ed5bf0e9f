/*
 * Forwards every touch on the news list to the GestureDetector the fragment shares with its root
 * view, so double taps on the list go through the same DoubleTapListener3.
 */
package com.drateto.function;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

class DetailTouchListener2 implements View.OnTouchListener {
    private final GestureDetector detector;
    private final NewsListFragment2 fragment;

    DetailTouchListener2(NewsListFragment2 fragment, GestureDetector gestureDetector) {
        this.fragment = fragment;
        this.detector = gestureDetector;
    }

    @Override
    public boolean onTouch(final View v, final MotionEvent event) {
        return detector.onTouchEvent(event);
    }
}
