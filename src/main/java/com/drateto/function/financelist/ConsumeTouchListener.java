/*
 * Returns true for every touch event, so the view it is set on consumes all touches and its own
 * click handling does not run.
 */
package com.drateto.function.financelist;

import android.view.MotionEvent;
import android.view.View;

class ConsumeTouchListener implements View.OnTouchListener {
    final PopupListAdapter owner;

    ConsumeTouchListener(PopupListAdapter owner) {
        this.owner = owner;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        return true;
    }
}
