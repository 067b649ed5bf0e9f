/*
 * Waits for the first layout of the page button column, then removes itself so it runs only once.
 * It stores the column's measured width and height on the fragment and posts message 5, which
 * sizes the page buttons from that width.
 */
package com.drateto.function;

import android.os.Build;
import android.view.ViewTreeObserver;

class LayoutSizeListener3 implements ViewTreeObserver.OnGlobalLayoutListener {

    final ComplexChooseFragment owner;

    LayoutSizeListener3(ComplexChooseFragment fragment) {
        this.owner = fragment;
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onGlobalLayout() {

        // removeOnGlobalLayoutListener only exists from API 16, so older devices use the
        // deprecated name.
        if (Build.VERSION.SDK_INT < 16) {
            owner.pageChangeLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        } else {
            owner.pageChangeLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }

        owner.contentWidth = owner.pageChangeLayout.getWidth();
        owner.contentHeight = owner.pageChangeLayout.getHeight();

        // lay out the page buttons with the measured size
        owner.handler.sendEmptyMessage(5);

    }

}
