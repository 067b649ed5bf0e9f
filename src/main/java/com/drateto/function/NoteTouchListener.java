/*
 * Routes touches on the note ListView through the fragment's gestureDetector. The field is read on
 * each event, so it uses whichever detector onCreateView built last.
 */
package com.drateto.function;

import android.view.MotionEvent;
import android.view.View;

class NoteTouchListener implements View.OnTouchListener {
    final StockNoteFragment owner;

    NoteTouchListener(StockNoteFragment instance) {
        this.owner = instance;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        return (this.owner.gestureDetector.onTouchEvent(motionEvent));
    }
}
