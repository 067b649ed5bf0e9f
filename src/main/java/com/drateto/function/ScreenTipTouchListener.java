/*
 * Dismisses the current screen-placed tip popup on any touch in its layout and consumes the event,
 * which lets the dismiss listener continue the chain.
 */
package com.drateto.function;

import android.view.MotionEvent;
import android.view.View;

class ScreenTipTouchListener implements View.OnTouchListener {
    final BaseFragment fragment;

    ScreenTipTouchListener(BaseFragment baseFragment) {
        this.fragment = baseFragment;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        if (this.fragment.tipsPopup.isShowing())
            this.fragment.tipsPopup.dismiss();

        return true;
    }
}
