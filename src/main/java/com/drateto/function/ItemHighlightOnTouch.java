package com.drateto.function;

import android.view.MotionEvent;
import android.view.View;

/**
 * Highlights a row while it is pressed.
 */
class ItemHighlightOnTouch implements View.OnTouchListener {
    final FinanceListManagerFragment2 fragment;

    ItemHighlightOnTouch(FinanceListManagerFragment2 financeListManagerFragment) {
        this.fragment = financeListManagerFragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == 0) {
            v.setBackgroundColor(1714664933);
        } else if (event.getAction() == 1 || event.getAction() == 3 || event.getAction() == 4) {
            v.setBackgroundColor(-14867931);
        }
        // Not consuming the event lets click handling proceed.
        return false;
    }
}
