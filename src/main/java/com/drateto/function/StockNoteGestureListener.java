/*
 * Handles gestures on the fragment's root view in composite mode, fed by DetectorTouchListener.
 * Only double taps act, and what they do depends on the global show mode. Mode 3 reports a layout
 * request to the parent fragment, mode 2 publishes a window change on ObserverBus, and other modes
 * do nothing.
 */
package com.drateto.function;

import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.drateto.function.object.ObserverBus;
import com.drateto.variable.object.AppState;
import com.drateto.variable.object.EnumSet;

class StockNoteGestureListener extends GestureDetector.SimpleOnGestureListener {
    final StockNoteFragment owner;

    StockNoteGestureListener(StockNoteFragment instance) {
        super();
        this.owner = instance;
    }

    /**
     * Returning true for the down event makes the detector report the gesture as consumed from its
     * first event.
     */
    @Override
    public boolean onDown(MotionEvent motionEvent) {
        return (true);
    }

    @Override
    public boolean onDoubleTap(MotionEvent motionEvent) {

        // Mode 3 matches NoteItemGestureListener.onDoubleTap: simple panels send code 100 with
        // their Area, others send 101.
        if (AppState.showMode == 3) {

            if (this.owner.config.getBoolean("Simple")) {
                this.owner.getParentFragment().onActivityResult(100, this.owner.config.getInt("Area"), null);
            } else {
                this.owner.getParentFragment().onActivityResult(101, 0, null);
            }

        } else if (AppState.showMode == 2) {

            // Mode 2 sends the same FRAME broadcast as NoteDoubleTapListener.
            Bundle bundle = new Bundle();
            bundle.putString("FRAME", "FRAME_DOWN ");
            ObserverBus.instance.notifyObservers(EnumSet.ObserverType.NOTIFICATION_WINDOW_CHANGE, bundle, null);

        }

        // The double tap counts as handled in every mode, even when nothing was done.
        return (true);
    }

    /**
     * Claims the events inside a double tap as well, so they are reported as consumed.
     */
    @Override
    public boolean onDoubleTapEvent(MotionEvent motionEvent) {
        return (true);
    }
}
