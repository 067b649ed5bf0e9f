/*
 * Consumes touches that land outside the popup, so the popup's own outside-touch handling does not
 * dismiss it; other touches pass on normally.
 */
package com.drateto.trade.account;

import android.view.MotionEvent;
import android.view.View;

class OutsideTouchListener implements View.OnTouchListener {
    final ActiveBackPopup owner;

    OutsideTouchListener(ActiveBackPopup owner) {
        this.owner = owner;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if(event.getAction() == MotionEvent.ACTION_OUTSIDE)
            return true;
        return false;
    }
}
