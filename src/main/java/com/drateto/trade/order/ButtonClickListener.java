/*
 * Forwards each click to the fragment's pager popup window, handing the clicked view to its show
 * method.
 */
package com.drateto.trade.order;

import android.view.View;

/**
 * used to show the pager popup window
 */
class ButtonClickListener implements View.OnClickListener {

    final FuturesOrderFragment2 page;

    ButtonClickListener(FuturesOrderFragment2 orderFragment2) {
        page = orderFragment2;
    }

    @Override
    public void onClick(View v) {
        page.viewPagerPopWindow.show(v);
    }

}
