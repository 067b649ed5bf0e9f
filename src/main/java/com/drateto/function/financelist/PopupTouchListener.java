/*
 * Ignores every touch and returns false, so touches are never consumed and the view's own click
 * and scroll handling still runs.
 */
package com.drateto.function.financelist;

import android.view.MotionEvent;
import android.view.View;

class PopupTouchListener implements View.OnTouchListener {
    final PopupListAdapter listener;

    PopupTouchListener(PopupListAdapter listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }
}
