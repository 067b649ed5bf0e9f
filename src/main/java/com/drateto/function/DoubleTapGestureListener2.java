/*
 * Turns a double tap on the securities index fragment into either a request to its parent fragment
 * or an observer notification, depending on the global show mode and the fragment's config bundle.
 */
package com.drateto.function;

import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.drateto.function.object.AppState;
import com.drateto.variable.object.EnumSet.ObserverType;

class DoubleTapGestureListener2 extends GestureDetector.SimpleOnGestureListener {
    final SecuritiesIndexFragment owner;

    DoubleTapGestureListener2(SecuritiesIndexFragment securitiesIndexFragment) {
        this.owner = securitiesIndexFragment;
    }

    @Override
    public boolean onDown(MotionEvent motionEvent) {
        // Returning true for the down event lets the gesture detector keep tracking the sequence,
        // so a double tap can be recognised.
        return true;
    }

    @Override
    public boolean onDoubleTap(MotionEvent motionEvent) {
        // In show mode 3 the parent fragment is told through onActivityResult: request code 100
        // with the configured Area as the result code in simple mode, otherwise 101 with 0.
        if (com.drateto.variable.object.AppState.showMode == 3) {
            if (this.owner.config.getBoolean("Simple")) {
                this.owner.getParentFragment().onActivityResult(100, this.owner.config.getInt("Area"), null);
            } else {
                this.owner.getParentFragment().onActivityResult(101, 0, null);
            }
        } else {
            String property = this.owner.config.getString("FRAME");
            // Without a FRAME entry nothing is sent; otherwise the frame value goes to observers
            // as a window-change notification.
            if (property != null) {
                Bundle bundle = new Bundle();
                bundle.putString("FRAME", property);
                AppState.bgrHelper.notifyObservers(ObserverType.NOTIFICATION_WINDOW_CHANGE, bundle, null);
            }
        }
        return true;
    }

    @Override
    public boolean onDoubleTapEvent(MotionEvent motionEvent) {
        return true;
    }
}
