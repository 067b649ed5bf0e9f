/*
 * One-shot layout listener that sets marketPopup to the width of marketButton once the button has
 * been measured, then unregisters so later layouts leave the width alone.
 */
package com.drateto.trade.order;

import android.os.Build;
import android.view.ViewTreeObserver;

class PopupWidthLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final OrderFragment orderPage;

    PopupWidthLayoutListener(OrderFragment orderPage) {
        this.orderPage = orderPage;
    }

    @Override
    public void onGlobalLayout() {
        orderPage.marketPopup.setWidth(orderPage.marketButton.getWidth());

        if (orderPage.marketButton.getViewTreeObserver().isAlive()) {
            // Only removeGlobalOnLayoutListener exists before Jelly Bean; isAlive is checked first
            // because removing from an observer that is no longer alive throws.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                orderPage.marketButton.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            } else {
                orderPage.marketButton.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        }
    }
}
