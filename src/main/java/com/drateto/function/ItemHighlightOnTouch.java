package com.drateto.function;

import android.view.MotionEvent;
import android.view.View;

class ItemHighlightOnTouch implements View.OnTouchListener {
    final FinanceListManagerFragment2 fragment;

    ItemHighlightOnTouch(FinanceListManagerFragment2 financeListManagerFragment) {
        this.fragment = financeListManagerFragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            v.setBackgroundColor(1714664933);
        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_OUTSIDE) {
            v.setBackgroundColor(-14867931);
        }
        // Returning false leaves the event unconsumed, so clicks on the row still fire.
        return false;
    }
}
