/*
 * Click handler bound to a fixed tab index: it asks the adapter's page at that index, cast to
 * AccountWebFragment, to save its filter.
 */
package com.drateto.trade.order;

import android.view.View;

import com.drateto.trade.view.AccountWebFragment;

class TabFilterListener implements View.OnClickListener {
    final NewOrderFrame frame;
    final int index;

    TabFilterListener(NewOrderFrame newOrderFrame, int index) {
        this.frame = newOrderFrame;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        ((AccountWebFragment) this.frame.pagerAdapter.getItem(this.index)).saveFilter();
    }
}
