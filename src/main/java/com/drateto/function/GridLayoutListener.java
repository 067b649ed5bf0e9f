/*
 * Runs once after the offer page layout is measured. It unregisters itself, stores the width as
 * pageButtonSize and the height as layoutHeight, then sends message 3 to the fragment's handler.
 */
package com.drateto.function;

import android.os.Build;
import android.view.ViewTreeObserver;

class GridLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final StockOfferFragment outer;

    GridLayoutListener(StockOfferFragment outer) {
        this.outer = outer;
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onGlobalLayout() {
        // Below API 16 only the older removal method exists.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN)
            outer.pageLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        else
            outer.pageLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);

        outer.pageButtonSize = outer.pageLayout.getWidth();
        outer.layoutHeight = outer.pageLayout.getHeight();
        outer.handler.sendEmptyMessage(3);
    }
}
