/*
 * Gives a touched view focus in touch mode and returns false, so the event is not consumed and
 * still reaches the view's own touch handling.
 */
package com.drateto.function;

import android.view.MotionEvent;
import android.view.View;

class TouchFocusListener implements View.OnTouchListener {
    final FinanceNewsDetailFragment newsDetailFragment;

    TouchFocusListener(FinanceNewsDetailFragment newsDetailFragment) {
        this.newsDetailFragment = newsDetailFragment;
    }

    @Override // android.view.View.OnTouchListener
    public boolean onTouch(View v, MotionEvent event) {
        v.requestFocusFromTouch();
        return false;
    }
}
