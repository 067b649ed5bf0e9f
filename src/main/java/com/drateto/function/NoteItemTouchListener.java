/*
 * Forwards touches on a composite-mode note row to its GestureDetector, and first resets the row
 * background whenever a gesture ends.
 */
package com.drateto.function;

import android.graphics.Color;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

class NoteItemTouchListener implements View.OnTouchListener {
    final NoteAdapter owner;
    final View itemView;
    final GestureDetector detector;

    NoteItemTouchListener(NoteAdapter instance, View currentView, GestureDetector gestureDetector) {
        this.owner = instance;
        this.itemView = currentView;
        this.detector = gestureDetector;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        int action = motionEvent.getAction();
        // Up, cancel and outside all end a touch. Clearing the colour on each of them leaves no
        // pressed look behind, even when the finger slides off the row. A plain colour replaces
        // the selector drawable that NoteAdapter set on the row.
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_OUTSIDE) {
            itemView.setBackgroundColor(Color.TRANSPARENT);

        }
        return (detector.onTouchEvent(motionEvent));
    }
}
