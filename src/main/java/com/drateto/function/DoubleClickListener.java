/*
 * Forwards a double tap on the view to the fragment's notifyParentWindow and does nothing else.
 */
package com.drateto.function;

import com.drateto.widget.DoubleTapListener2;

class DoubleClickListener implements DoubleTapListener2{
    final BestFiveFragment2 fragment;

    DoubleClickListener(BestFiveFragment2 f) {
        this.fragment = f;
    }

    @Override
    public void onDoubleTap() {
        fragment.notifyParentWindow();
    }
}
