/*
 * Runs once after the first global layout: it unregisters itself, stores the page-change
 * container's measured width and height in the fragment, and posts message 6 to the fragment's
 * uiHandler.
 */
package com.drateto.function;

import android.os.Build;
import android.view.ViewTreeObserver;

class ContainerSizeLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final FinanceListFragment3 owner;

    ContainerSizeLayoutListener(FinanceListFragment3 host) {
        owner = host;
    }

    public void onGlobalLayout() {

        if (Build.VERSION.SDK_INT < 16) {
            owner.pageChangeLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        } else {
            owner.pageChangeLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }

        owner.layoutWidth = owner.pageChangeLayout.getWidth();
        owner.layoutHeight = owner.pageChangeLayout.getHeight();
        owner.uiHandler.sendEmptyMessage(6);
    }
}
