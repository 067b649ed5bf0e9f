/*
 * Gesture listener that turns a double tap on an alert notification fragment into either a result
 * sent to its parent fragment or a window-change broadcast on the shared observer bus.
 */
package com.drateto.function;

import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.drateto.function.object.AppState;
import com.drateto.variable.object.EnumSet;

class AlertDoubleTapListener extends GestureDetector.SimpleOnGestureListener {
    final AlertNotificationFragment fragment;

    AlertDoubleTapListener(AlertNotificationFragment alertFragment) {
        super();
        this.fragment = alertFragment;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        // In show mode 3 the parent fragment handles the double tap
        if (com.drateto.variable.object.AppState.showMode == 3) {
            // Simple layouts report request code 100 with the configured Area as the result code;
            // other layouts report 101 with result 0.
            if (fragment.config.getBoolean("Simple")) {
                fragment.getParentFragment().onActivityResult(100, fragment.config.getInt("Area"), null);
            } else {
                fragment.getParentFragment().onActivityResult(101, 0, null);
            }
        } else {
            // Without a FRAME entry in the config nothing is broadcast, but the tap is still
            // consumed.
            String frame = fragment.config.getString("FRAME");
            if (frame != null) {
                Bundle msg = new Bundle();
                msg.putString("FRAME", frame);
                AppState.observerBus.notifyObservers(EnumSet.ObserverType.NOTIFICATION_WINDOW_CHANGE, msg, null);
            }
        }
        return true;
    }

    /**
     * Consuming the down event lets the later events of the gesture reach this listener.
     */
    @Override
    public boolean onDown(MotionEvent e) {
        return true;
    }

    @Override
    public boolean onDoubleTapEvent(MotionEvent e) {
        return true;
    }
}
