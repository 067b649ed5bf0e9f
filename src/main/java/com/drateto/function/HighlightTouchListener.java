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
        // Action values 0, 1, 3 and 4 are ACTION_DOWN, UP, CANCEL and OUTSIDE.
        if (event.getAction() == 0) {
            v.setBackgroundColor(1714664933);
        } else if (event.getAction() == 1 || event.getAction() == 3 || event.getAction() == 4) {
            v.setBackgroundColor(-14867931);
        }

        // Returns false so that click handling still receives the event.
        return false;
    }
}
