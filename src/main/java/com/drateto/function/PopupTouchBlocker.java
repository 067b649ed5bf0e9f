/*
 * Touch listener that returns true for every event, so the view it is set on consumes every touch.
 */
package com.drateto.function;

import android.view.MotionEvent;
import android.view.View;

class PopupTouchBlocker implements View.OnTouchListener {

    final ShortCutEditFragment owner;

    PopupTouchBlocker(final ShortCutEditFragment owner) {
        this.owner = owner;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return true;
    }
}
