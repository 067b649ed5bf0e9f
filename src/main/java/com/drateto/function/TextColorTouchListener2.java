package com.drateto.function;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

class TextColorTouchListener2 implements View.OnTouchListener {
    final FinanceListFragment2 host;

    TextColorTouchListener2(FinanceListFragment2 host) {
        this.host = host;
    }

    /**
     * On press, the color follows isHeaderShown, matching MoreToggleListener's title colors.
     * Returning false lets click handling run.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (host.isHeaderShown) {
                ((TextView) v).setTextColor(Color.WHITE);
            } else {
                ((TextView) v).setTextColor(-16732417);
            }
        }
        return false;
    }
}
