/*
 * Makes the touched view take focus in touch mode, then returns false so the touch is not consumed
 * and normal scrolling continues.
 */
package com.drateto.function;

import android.view.MotionEvent;
import android.view.View;

class FocusOnTouchListener implements View.OnTouchListener {

    final NewsDetailFragment2 owner;

    FocusOnTouchListener(NewsDetailFragment2 owner) {
        this.owner = owner;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        v.requestFocusFromTouch();
        return false;
    }
}
