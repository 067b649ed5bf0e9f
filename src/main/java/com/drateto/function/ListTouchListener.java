/*
 * Sends every touch on its view to the fragment's gestureDetector and reports the touch consumed
 * only when that detector says it handled it.
 */
package com.drateto.function;

import android.view.MotionEvent;
import android.view.View;

class ListTouchListener implements View.OnTouchListener {
    final LegalPersonFragment fragment;

    ListTouchListener(final LegalPersonFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(final View view, final MotionEvent motionEvent) {
        return this.fragment.gestureDetector.onTouchEvent(motionEvent);
    }
}
