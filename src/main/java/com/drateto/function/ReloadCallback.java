/*
 * Turns a chart double tap into a call to the owner's notifyClose; the owner is fixed at
 * construction.
 */
package com.drateto.function;

import com.drateto.widget.ChartTapListener;

class ReloadCallback implements ChartTapListener {
    final RtDiagramFragment owner;

    ReloadCallback(RtDiagramFragment owner){
        this.owner=owner;
    }

    @Override
    public void onDoubleTap() {
        owner.notifyClose();
    }
}
