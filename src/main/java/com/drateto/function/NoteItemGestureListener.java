/*
 * Interprets gestures on one note row in composite mode. The touch stream arrives through
 * NoteItemTouchListener. A confirmed single tap opens that note in the editor. In show mode 3, a
 * double tap asks the parent fragment to change the panel layout.
 */
package com.drateto.function;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.drateto.finance.sqlite.record.ListRecord;
import com.drateto.variable.object.AppState;

class NoteItemGestureListener extends GestureDetector.SimpleOnGestureListener {
    final StockNoteFragment owner;

    /**
     * Captured when the row was bound; NoteAdapter builds a new listener on every bind, so this
     * stays in step with the recycled row.
     */
    int position;

    View itemView;

    NoteItemGestureListener(StockNoteFragment instance, View currentView, int position) {
        super();
        this.owner = instance;
        this.position = position;
        this.itemView = currentView;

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
        // Simple panels report code 100 with their configured Area as the result code; other
        // panels report code 101.
        if (AppState.showMode == 3) {
            if (this.owner.config.getBoolean("Simple")) {
                this.owner.getParentFragment().onActivityResult(100, owner.config.getInt("Area"), null);
            } else {
                this.owner.getParentFragment().onActivityResult(101, 0, null);
            }
        }
        return (true);
    }

    /**
     * The detector fires this only once the double-tap timeout has passed with no second tap, so a
     * double tap never also opens the editor.
     */
    @Override
    public boolean onSingleTapConfirmed(MotionEvent motionEvent) {

        ListRecord noteRecord = (ListRecord) this.owner.notes.get(this.position);
        // The note's source and detail go to the editor as its old text and time, with the edit
        // flag set.
        this.owner.openNoteEditor(noteRecord.getSource(), true, noteRecord.getDetail());

        return (true);
    }

    @Override
    public boolean onDoubleTapEvent(MotionEvent motionEvent) {
        return (true);
    }
}
