package com.drateto.function;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * Recolours a header label on press. The two colours are the reverse of the title colours that
 * MoreToggleClickListener sets for each flagG state.
 */
class TextColorOnTouch implements View.OnTouchListener {
    final FinanceListManagerFragment2 fragment;

    TextColorOnTouch(FinanceListManagerFragment2 financeListManagerFragment) {
        this.fragment = financeListManagerFragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (this.fragment.flagG) {
                ((TextView) v).setTextColor(Color.WHITE);
            } else {
                ((TextView) v).setTextColor(-16732417);
            }
        }
        // Returns false so the click listener on the view still fires.
        return false;
    }
}
