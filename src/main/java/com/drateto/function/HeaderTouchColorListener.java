/*
 * On touch-down, shows the header's next color in advance: white when isLoading is set, otherwise
 * the highlight color that the toggle listeners use.
 */
package com.drateto.function;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

class HeaderTouchColorListener implements View.OnTouchListener {
    final FinanceListManagerFragment owner;

    HeaderTouchColorListener(FinanceListManagerFragment fragment) {
        this.owner = fragment;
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

        // Returns false so the click listener still receives the tap.
        return false;
    }
}
