/*
 * Consumes ACTION_OUTSIDE so touches outside the outside-touchable popup do not dismiss it, and
 * returns false for all other events so they reach the popup normally.
 */
package com.drateto.securities.message;

import android.view.MotionEvent;
import android.view.View;

class OutsideTouchListener implements View.OnTouchListener {
    final ActiveMessagePopup owner;

    OutsideTouchListener(ActiveMessagePopup owner) {
        this.owner = owner;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
            return true;
        } else {
            return false;
        }
    }
}
