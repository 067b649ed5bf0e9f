/*
 * Waits for the chart fragment's first layout pass, then unregisters itself so it fires only once.
 * It stores the root view's measured width in rangeAreaHeight and posts what 0 to the chart's
 * handler.
 */
package com.drateto.function;

import android.os.Build;
import android.view.ViewTreeObserver;

class LayoutWidthListener2 implements ViewTreeObserver.OnGlobalLayoutListener {
    final RtDiagramFragment2 owner;

    LayoutWidthListener2(RtDiagramFragment2 owner) {
        this.owner = owner;
    }

    @Override
    public void onGlobalLayout() {
        // Below API 16 only the older method name exists.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            owner.rootView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        } else {
            owner.rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }
        owner.rangeAreaHeight = owner.rootView.getWidth();
        owner.uiHandler.sendEmptyMessage(0);
    }
}
