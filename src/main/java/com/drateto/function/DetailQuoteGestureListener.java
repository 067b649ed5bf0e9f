/*
 * Handles double-taps on the frame's root view. In showMode 3 it reports request 101 to the
 * frame's parent fragment. In other modes it broadcasts NOTIFICATION_WINDOW_CHANGE with the
 * frame's FRAME name.
 */
package com.drateto.function;

import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.drateto.function.object.AppState;
import com.drateto.variable.object.EnumSet;

class DetailQuoteGestureListener extends GestureDetector.SimpleOnGestureListener {
    final DetailQuoteFrame2 frame;

    DetailQuoteGestureListener(DetailQuoteFrame2 frame) {
        this.frame = frame;
    }

    /**
     * DetailQuoteTouchListener returns this result for ACTION_DOWN; returning true keeps the later
     * events of the gesture coming, so a double tap can be detected.
     */
    public boolean onDown(MotionEvent event) {
        return true;
    }

    public boolean onDoubleTap(MotionEvent event) {
        if(com.drateto.variable.object.AppState.showMode == 3) {
            this.frame.getParentFragment().onActivityResult(101, 0, null);
        } else {
            String frameName = this.frame.config.getString("FRAME");
            // Nothing is broadcast when the frame's config has no FRAME entry.
            if(frameName != null) {
                Bundle bundle = new Bundle();
                bundle.putString("FRAME", frameName);
                AppState.bgrHelper.notifyObservers(EnumSet.ObserverType.NOTIFICATION_WINDOW_CHANGE, bundle, (Bundle)null);
            }
        }

        return true;
    }

    public boolean onDoubleTapEvent(MotionEvent event) {
        return true;
    }
}
