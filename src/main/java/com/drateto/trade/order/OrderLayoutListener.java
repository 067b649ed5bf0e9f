package com.drateto.trade.order;

import android.view.ViewTreeObserver;

/**
 * Passes each layout pass of the order form's root view on to the fragment.
 */
class OrderLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final AbstractOrderFragment fragment;

    OrderLayoutListener(AbstractOrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGlobalLayout() {
        fragment.onLayoutChanged();
    }
}
