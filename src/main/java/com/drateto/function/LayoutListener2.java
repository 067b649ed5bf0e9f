/*
 * Runs once after the owner's scroll view is laid out: it unregisters itself, stores the measured
 * height as baseHeight, then recomputes the layout heights.
 */
package com.drateto.function;

import android.os.Build;
import android.view.ViewTreeObserver;

class LayoutListener2 implements ViewTreeObserver.OnGlobalLayoutListener {
    final BestFiveFragment3 owner;

    LayoutListener2(BestFiveFragment3 fragment) {
        owner = fragment;
    }

    @Override
    public void onGlobalLayout() {
        // Below Jelly Bean only removeGlobalOnLayoutListener exists, and removing the listener
        // first keeps it from firing on later layout passes.
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            owner.scrollView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        } else {
            owner.scrollView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }

        owner.baseHeight = owner.scrollView.getMeasuredHeight();

        owner.updateLayoutHeights();
    }
}
