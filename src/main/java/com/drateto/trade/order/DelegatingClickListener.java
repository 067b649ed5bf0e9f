/*
 * Click handler that passes the clicked view to the show call of the screen's popup window.
 */
package com.drateto.trade.order;

import android.view.View;

class DelegatingClickListener implements View.OnClickListener {

    final FuturesOrderFragment3 screen;

    DelegatingClickListener(FuturesOrderFragment3 screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View v) {
        screen.popWindow.show(v);
    }
}
