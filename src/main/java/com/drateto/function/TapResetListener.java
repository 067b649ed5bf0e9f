/*
 * Forwards a single tap to the fragment's resetRange, the same action a chart double tap triggers.
 */
package com.drateto.function;

import com.drateto.widget.OnTapListener;

class TapResetListener implements OnTapListener {
    final RtDiagramFragment2 owner;

    TapResetListener(RtDiagramFragment2 fragment) {
        super();
        this.owner = fragment;
    }

    @Override
    public void onTap() {
        this.owner.resetRange();
    }
}
