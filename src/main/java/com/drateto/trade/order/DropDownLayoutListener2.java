/*
 * Sizes the currency popup to the currency button's width once the button is laid out, then
 * unregisters itself so it acts on one layout pass only. The SDK check picks
 * removeGlobalOnLayoutListener below Jelly Bean and removeOnGlobalLayoutListener from Jelly Bean
 * on.
 */
package com.drateto.trade.order;

import android.annotation.SuppressLint;
import android.os.Build;
import android.view.ViewTreeObserver;

@SuppressLint("NewApi")
class DropDownLayoutListener2 implements ViewTreeObserver.OnGlobalLayoutListener {
    final GoOrderFragment fragment;
    DropDownLayoutListener2(GoOrderFragment fragment) {
        this.fragment = fragment;
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onGlobalLayout() {
        fragment.currencyPopup.setWidth(fragment.currencyButton.getWidth());
        final ViewTreeObserver vtreeObserver = fragment.currencyButton.getViewTreeObserver();
        if (vtreeObserver.isAlive())
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN)
                fragment.currencyButton.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            else
                fragment.currencyButton.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }
}
