/*
 * Touch listener that tints a view's background while it is pressed and restores the dark color
 * when the touch ends, is cancelled or falls outside.
 */
package com.drateto.function;

import android.view.MotionEvent;
import android.view.View;

class ButtonHighlightTouchListener implements View.OnTouchListener {
    final FinanceListFragment2 host;

    ButtonHighlightTouchListener(FinanceListFragment2 host) {
        this.host = host;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            v.setBackgroundColor(0x6633B5E5);
        } else if (event.getAction() == MotionEvent.ACTION_UP
                || event.getAction() == MotionEvent.ACTION_CANCEL
                || event.getAction() == MotionEvent.ACTION_OUTSIDE) {
            v.setBackgroundColor(0xFF1D2225);
        }
        // Returning false leaves the event unconsumed, so the view's normal click handling still
        // runs.
        return false;
    }
}
