/*
 * Sizes the market popup to the market button's width once the button is laid out, then
 * unregisters itself so it acts on one layout pass only. The SDK check picks
 * removeGlobalOnLayoutListener below Jelly Bean and removeOnGlobalLayoutListener from Jelly Bean
 * on.
 */
package com.drateto.trade.order;

import android.annotation.SuppressLint;
import android.os.Build;
import android.view.ViewTreeObserver;

@SuppressLint("NewApi")
class DropDownLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final GoOrderFragment fragment;
    DropDownLayoutListener(GoOrderFragment fragment) {
        this.fragment = fragment;
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onGlobalLayout() {
        fragment.marketPopup.setWidth(fragment.marketButton.getWidth());
        final ViewTreeObserver vtreeObserver = fragment.marketButton.getViewTreeObserver();
        if (vtreeObserver.isAlive())
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN)
                fragment.marketButton.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            else
                fragment.marketButton.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }
}
