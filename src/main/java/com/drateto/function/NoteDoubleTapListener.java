/*
 * Handles double taps on the note ListView, after NoteTouchListener passes touches through the
 * fragment's gestureDetector. Each double tap publishes a NOTIFICATION_WINDOW_CHANGE event with a
 * FRAME entry on ObserverBus and reports the tap as handled.
 */
package com.drateto.function;

import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.drateto.function.object.ObserverBus;
import com.drateto.variable.object.EnumSet;

class NoteDoubleTapListener extends GestureDetector.SimpleOnGestureListener {
    final StockNoteFragment owner;

    NoteDoubleTapListener(StockNoteFragment stockNoteFragment) {
        super();
        this.owner = stockNoteFragment;
    }

    @Override
    public boolean onDoubleTap(MotionEvent motionEvent) {
        Bundle params = new Bundle();
        params.putString("FRAME", "FRAME_DOWN ");
        ObserverBus.instance.notifyObservers(EnumSet.ObserverType.NOTIFICATION_WINDOW_CHANGE, params, null);
        return (true);
    }
}
