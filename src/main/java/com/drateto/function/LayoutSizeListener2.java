/*
 * Reads the page layout's size once, after it has been laid out, and tells the fragment's handler
 * with message 5.
 */
package com.drateto.function;

import android.os.Build;
import android.view.ViewTreeObserver;

class LayoutSizeListener2 implements ViewTreeObserver.OnGlobalLayoutListener {
    final TvFinanceListFragment fragment;
    
    LayoutSizeListener2(TvFinanceListFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void onGlobalLayout() {
        // Removes itself first so it runs only once; before Jelly Bean only the older-named
        // removal method exists.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            fragment.changePageLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        } else {
            fragment.changePageLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }
        fragment.listWidth = fragment.changePageLayout.getWidth();
        fragment.listHeight = fragment.changePageLayout.getHeight();
        fragment.handler.sendEmptyMessage(5);
    }
}
