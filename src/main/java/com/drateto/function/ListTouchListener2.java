/*
 * Forwards every touch on the fragment's root view to the GestureDetector it shares with the list,
 * so a double tap anywhere in the fragment reaches DoubleTapListener3.
 */
package com.drateto.function;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

class ListTouchListener2 implements View.OnTouchListener {
    private final GestureDetector detector;
    private final NewsListFragment2 fragment;

    ListTouchListener2(NewsListFragment2 fragment, GestureDetector gestureDetector) {
        this.fragment = fragment;
        this.detector = gestureDetector;
    }

    @Override
    public boolean onTouch(final View v, final MotionEvent event) {
        return detector.onTouchEvent(event);
    }
}
