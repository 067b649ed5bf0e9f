/*
 * Runs once after the chart's right-hand view is laid out. It unregisters itself, copies the
 * view's width and height into the fragment, then sends message 6 to the label handler.
 */
package com.drateto.function;

import android.os.Build;
import android.view.ViewTreeObserver;

class DiagramLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final ChartFragment outer;

    DiagramLayoutListener(ChartFragment outer) {
        this.outer = outer;
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onGlobalLayout() {
        // Below API 16 only the older removal method exists, so the call is chosen by SDK level.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN)
            outer.techRightView.getViewTreeObserver().removeGlobalOnLayoutListener(
                    this);
        else
            outer.techRightView.getViewTreeObserver().removeOnGlobalLayoutListener(
                    this);

        outer.layoutWidth = outer.techRightView.getWidth();
        outer.layoutHeight = outer.techRightView.getHeight();
        outer.labelHandler.sendEmptyMessage(6);
    }
}
