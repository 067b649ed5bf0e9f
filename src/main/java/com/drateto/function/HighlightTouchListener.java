/*
 * Gives a view press feedback by switching between two fixed background colors during a touch.
 */
package com.drateto.function;

import android.view.MotionEvent;
import android.view.View;

class HighlightTouchListener implements View.OnTouchListener {
    final FinanceListManagerFragment owner;

    HighlightTouchListener(FinanceListManagerFragment fragment) {
        this.owner = fragment;
    }

    // Highlights on press, restores on up, cancel or outside
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            v.setBackgroundColor(1714664933);
        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_OUTSIDE) {
            v.setBackgroundColor(-14867931);
        }

        // Other actions, such as a move, leave the color unchanged; returning false leaves the
        // event for click handling.
        return false;
    }
}
