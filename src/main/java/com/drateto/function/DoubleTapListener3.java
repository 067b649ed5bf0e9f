/*
 * Handles double taps on the composite fragment's root view and list, turning them into a
 * window-change notification on the observer bus.
 */
package com.drateto.function;

import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.drateto.function.object.AppState;
import com.drateto.variable.object.EnumSet;

class DoubleTapListener3 extends GestureDetector.SimpleOnGestureListener {
    private final NewsListFragment2 fragment;

    DoubleTapListener3(NewsListFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        String frame = fragment.config.getString("FRAME");

        // Nothing is sent when the fragment config has no FRAME value, but the tap is still
        // reported as handled.
        if (frame != null) {
            Bundle b = new Bundle();
            b.putString("FRAME", frame);
            AppState.ObserverBus.notifyObservers(EnumSet.ObserverType.NOTIFICATION_WINDOW_CHANGE, b, null);
        }
        return true;
    }

    @Override
    public boolean onDoubleTapEvent(MotionEvent e) {
        return true;
    }
}
