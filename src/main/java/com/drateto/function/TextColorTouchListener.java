/*
 * Touch listener that, on a press, sets the touched text view's color from the owner's loading
 * state and never consumes the event.
 */
package com.drateto.function;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

class TextColorTouchListener implements View.OnTouchListener {
    final FinanceListManagerFragment owner;

    TextColorTouchListener(FinanceListManagerFragment owner) {
        this.owner = owner;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (this.owner.isLoading) {
                ((TextView) v).setTextColor(Color.WHITE);
            } else {
                ((TextView) v).setTextColor(-16732417);
            }
        }

        // Returning false lets the view's own click and touch handling still run.
        return false;
    }
}
