/*
 * Forwards a double tap on the chart to the fragment's resetRange, so that gesture restores the
 * range.
 */
package com.drateto.function;

import com.drateto.widget.ChartTapListener;

class ChartTapResetListener implements ChartTapListener {
    final RtDiagramFragment2 owner;

    ChartTapResetListener(RtDiagramFragment2 fragment) {
        super();
        this.owner = fragment;
    }

    @Override
    public void onDoubleTap() {
        this.owner.resetRange();
    }
}
