/*
 * On touch, records the touched view's id as the host's lastGroupIndex. When a sliding drawer
 * exists and that id differs from lastColumnIndex, it closes the drawer and consumes the touch.
 */
package com.drateto.function;

import android.view.MotionEvent;
import android.view.View;

class ViewTouchListener implements View.OnTouchListener {
    final FinanceListAdapter outer;

    ViewTouchListener(FinanceListAdapter outer) {
        this.outer = outer;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Stored before any check, so it is updated even when there is no drawer.
        this.outer.host.lastGroupIndex = v.getId();
        boolean consumed = false;
        if (this.outer.host.slidingDrawer == null) {
            return consumed;
        }
        if (this.outer.host.lastColumnIndex != this.outer.host.lastGroupIndex) {
            this.outer.host.closeSlidingDrawer();
            // Only this case consumes the event; otherwise the touch passes on to the view.
            consumed = true;
        }
        return consumed;
    }
}
