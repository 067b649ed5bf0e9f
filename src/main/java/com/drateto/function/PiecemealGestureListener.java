/*
 * Handles gestures on the deal view for PiecemealDealFragment, whose config decides what a double
 * tap reports to the parent fragment.
 */
package com.drateto.function;

import android.view.GestureDetector;
import android.view.MotionEvent;

class PiecemealGestureListener extends GestureDetector.SimpleOnGestureListener {
    final PiecemealDealFragment activity;

    PiecemealGestureListener(PiecemealDealFragment activity) {
        super();
        this.activity = activity;
    }

    public boolean onDoubleTap(MotionEvent e) {
        // With the Simple flag, request 100 carries the Area value as result code; otherwise
        // request 101 carries 0.
        if(activity.config.getBoolean("Simple")){
            activity.getParentFragment().onActivityResult(100,activity.config.getInt("Area"),null);
        }else{
            activity.getParentFragment().onActivityResult(101,0,null);
        }
        return true;
    }

    public boolean onDoubleTapEvent(MotionEvent e) {
        return true;
    }

    public boolean onDown(MotionEvent e) {
        // Returning true on down keeps the event stream coming, so a second tap can be detected.
        return true;
    }
}
