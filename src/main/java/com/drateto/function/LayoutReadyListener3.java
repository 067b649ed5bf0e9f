/*
 * Runs once after the host's root view is laid out. It unregisters itself, then calls the four
 * hide-tab methods with the host's isFullScreen flag.
 */
package com.drateto.function;

import android.os.Build;
import android.view.ViewTreeObserver;

class LayoutReadyListener3 implements ViewTreeObserver.OnGlobalLayoutListener {
    final AfterMarketSecuritiesStockFragment host;

    LayoutReadyListener3(AfterMarketSecuritiesStockFragment fragment) {
        this.host = fragment;
    }

    @Override
    public void onGlobalLayout() {
        // removeOnGlobalLayoutListener only exists from API 16, so older releases use
        // removeGlobalOnLayoutListener; unregistering keeps later layout passes from repeating the
        // hide calls.
        if (Build.VERSION.SDK_INT >= 16) {
            this.host.rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        } else {
            this.host.rootView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        }

        this.host.hideATab(this.host.isFullScreen);
        this.host.hideBTab(this.host.isFullScreen);
        this.host.hideCTab(this.host.isFullScreen);
        this.host.hideDTab(this.host.isFullScreen);
    }
}
