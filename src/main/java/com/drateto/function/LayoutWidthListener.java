/*
 * Waits for a global layout of the fragment's root view and unregisters itself so it runs once. It
 * then stores the measured root width in chartHeight and posts message 0, which makes the UI
 * handler lay out the range buttons.
 */
package com.drateto.function;

import android.os.Build;
import android.view.ViewTreeObserver;

class LayoutWidthListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final RtDiagramFragment host;

    LayoutWidthListener(RtDiagramFragment fragment) {
        host = fragment;
    }

    @Override
    public void onGlobalLayout() {
        // removeOnGlobalLayoutListener exists only from API 16 on
        if (Build.VERSION.SDK_INT < 16) {
            host.rootView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        } else {
            host.rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }
        // The width is read inside the layout callback, after measurement, when getWidth returns
        // the laid-out size rather than zero.
        host.chartHeight = host.rootView.getWidth();
        host.uiHandler.sendEmptyMessage(0);
    }
}
