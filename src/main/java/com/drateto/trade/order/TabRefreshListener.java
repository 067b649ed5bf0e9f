/*
 * Click handler bound to a fixed tab index: it reloads the adapter's page at that index as an
 * AccountWebFragment.
 */
package com.drateto.trade.order;

import android.view.View;

import com.drateto.trade.view.AccountWebFragment;

class TabRefreshListener implements View.OnClickListener {
    final NewOrderFrame frame;
    final int index;

    TabRefreshListener(NewOrderFrame newOrderFrame, int index) {
        this.frame = newOrderFrame;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        // Any exception, including a ClassCastException when the page is not an
        // AccountWebFragment, is printed and swallowed, so the click never propagates a failure.
        try {
            ((AccountWebFragment) this.frame.pagerAdapter.getItem(this.index)).refresh();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
