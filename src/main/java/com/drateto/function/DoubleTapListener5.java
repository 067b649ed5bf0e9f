/*
 * Handles double taps on a trend analysis view. In show mode 3 it calls the parent fragment's
 * onActivityResult directly: request 100 with the configured area in simple mode, otherwise 101.
 * In any other mode it broadcasts a window-change notification that carries the view's FRAME
 * value.
 */
package com.drateto.function;

import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.drateto.function.object.AppState;
import com.drateto.variable.object.EnumSet;

/**
 *    FileName    : DoubleTapListener5.java
 *    Description : Double-tap listener that reports the area to the parent fragment
 *                  or notifies a window change
 */

class DoubleTapListener5 extends GestureDetector.SimpleOnGestureListener {

    final TrendAnalysisV2Fragment fragment;

    DoubleTapListener5(TrendAnalysisV2Fragment f) { fragment = f; }

    /**
     * Returning true from onDown lets GestureDetector keep tracking the gesture, so onDoubleTap
     * can fire.
     */
    @Override
    public boolean onDown(MotionEvent event) {
        return true;
    }

    @Override
    public boolean onDoubleTap(MotionEvent event) {
        // This AppState is the com.drateto.variable.object class, not the imported
        // com.drateto.function.object one whose observer bus is used below.
        if (com.drateto.variable.object.AppState.showMode == 3) {
            if (fragment.config.getBoolean("Simple")) {
                fragment.getParentFragment().onActivityResult(100,fragment.config.getInt("Area"), null);
            } else {
                fragment.getParentFragment().onActivityResult(101,0, null);
            }
        } else {
            String frame = fragment.config.getString("FRAME");
            // Without a FRAME entry, nothing is sent.
            if (frame != null) {
                Bundle b = new Bundle();
                b.putString("FRAME", frame);
                AppState.observerBus.notifyObservers(EnumSet.ObserverType.NOTIFICATION_WINDOW_CHANGE, b, null);
            }
        }
        return true;
    }

    @Override
    public boolean onDoubleTapEvent(MotionEvent event) {
        return true;
    }
}
