/*
 * Recolors a touched TextView on press: white when the owner's header is shown, otherwise a fixed
 * color.
 */
package com.drateto.function;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

class TextColorTouchListener3 implements View.OnTouchListener {
    final FinanceListFragment2 owner;

    TextColorTouchListener3(final FinanceListFragment2 owner) {
        this.owner = owner;
    }

    @Override
    public boolean onTouch(final View view, final MotionEvent motionEvent) {
        // The color changes on press only.
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            if (this.owner.isHeaderShown) {
                ((TextView)view).setTextColor(Color.WHITE);
            }
            else {
                ((TextView)view).setTextColor(-16732417);
            }
        }
        // Returning false leaves the event unconsumed, so the view's own touch and click handling
        // still run.
        return false;
    }
}
