/*
 * One-shot layout listener that sets currencyPopup to the width of currencyButton once the button
 * has been laid out, then removes itself so later layouts leave the width alone.
 */
package com.drateto.trade.order;

import android.os.Build;
import android.view.ViewTreeObserver;

class DropDownWidthLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final OrderFragment orderPage;

    DropDownWidthLayoutListener(OrderFragment orderPage) {
        this.orderPage = orderPage;
    }

    @Override
    public void onGlobalLayout() {
        orderPage.currencyPopup.setWidth(orderPage.currencyButton.getWidth());

        if (orderPage.currencyButton.getViewTreeObserver().isAlive()) {
            // Only removeGlobalOnLayoutListener exists before Jelly Bean; isAlive is checked first
            // because removing from an observer that is no longer alive throws.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                orderPage.currencyButton.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            } else {
                orderPage.currencyButton.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        }
    }
}
