/*
 * When run, loads a product: index 0 if the screen has no id code, otherwise the stored selected
 * product index.
 */
package com.drateto.trade.order;

import android.text.TextUtils;

class DefaultIndexRunnable implements Runnable {

    final FuturesOrderFragment3 screen;

    DefaultIndexRunnable(FuturesOrderFragment3 screen) {
        this.screen = screen;
    }

    @Override
    public void run() {

        // TextUtils.isEmpty counts null as empty, so a missing code also falls back to index 0.
        if (TextUtils.isEmpty(screen.idCode)) {
            screen.loadProduct(0);
        } else {
            screen.loadProduct(screen.selectedProductIndex);
        }
    }

}
