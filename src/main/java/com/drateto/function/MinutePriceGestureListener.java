/*
 * Handles gestures on price rows; only a double tap acts, and its action depends on
 * AppState.showMode and the owner's config.
 */
package com.drateto.function;

import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.drateto.function.object.ObserverManager;
import com.drateto.variable.object.AppState;
import com.drateto.variable.object.EnumSet.ObserverType;

public class MinutePriceGestureListener extends GestureDetector.SimpleOnGestureListener {
    final DealVolumeFragment owner;

    protected MinutePriceGestureListener(DealVolumeFragment owner) {
        this.owner = owner;
    }

    @Override
    public boolean onDoubleTap(MotionEvent event) {
        Bundle bundle;
        String frame;
        // In showMode 3 the parent fragment receives request code 100 with the config's Area as
        // result code when Simple is set, otherwise 101 with 0.
        if(AppState.showMode == 3) {
            if(this.owner.config.getBoolean("Simple")) {
                this.owner.getParentFragment().onActivityResult(100, this.owner.config.getInt("Area"), null);
            } else {
                this.owner.getParentFragment().onActivityResult(101, 0, null);
            }
        } else if(AppState.showMode == 2 && (frame = this.owner.config.getString("FRAME")) != null) {
            bundle = new Bundle();
            bundle.putString("FRAME", frame);
            ObserverManager.observer.notifyObservers(ObserverType.NOTIFICATION_WINDOW_CHANGE, bundle, null);
        }

        return true;
    }

    @Override
    public boolean onDoubleTapEvent(MotionEvent event) {
        // Returning true consumes these tap events.
        return true;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent event) {
        return true;
    }

    @Override
    public boolean onScroll(MotionEvent event, MotionEvent event2, float distanceX, float distanceY) {
        return super.onScroll(event, event2, distanceX, distanceY);
    }
}
