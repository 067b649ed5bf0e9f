package com.drateto.function;

import android.view.MotionEvent;
import android.view.View;

/**
 * Records the touched row as selected. A touch on a different row first closes an open sliding
 * drawer.
 */
class ListTouchTracker implements View.OnTouchListener {
    final FinanceExpandableAdapter adapter;

    ListTouchTracker(FinanceExpandableAdapter financeExpandableAdapter) {
        this.adapter = financeExpandableAdapter;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // The row's view id serves as its index.
        this.adapter.fragment.selectedIndex = view.getId();
        if (this.adapter.fragment.slidingDrawer != null && this.adapter.fragment.lastIndex != this.adapter.fragment.selectedIndex) {
            this.adapter.fragment.closeSlidingDrawer();
            // The touch is consumed, so the row does not act on the same gesture that closed the
            // drawer.
            return true;
        }
        return false;
    }
}
