/*
 * Dismisses the fragment's current view-anchored tip popup on any touch in its layout and consumes
 * the touch; the dismissal then shows the next tip.
 */
package com.drateto.function;

import android.view.MotionEvent;
import android.view.View;

class PopupTouchDismissListener implements View.OnTouchListener {
    final BaseFragment fragment;

    PopupTouchDismissListener(BaseFragment baseFragment) {
        this.fragment = baseFragment;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        if (this.fragment.tipsPopup.isShowing())
            this.fragment.tipsPopup.dismiss();

        return true;
    }
}
