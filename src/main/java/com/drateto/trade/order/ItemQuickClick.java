package com.drateto.trade.order;

import android.view.View;

import com.drateto.trade.view.AccountWebFragment;

class ItemQuickClick implements View.OnClickListener {
    final NewOrderFrame frame;

    ItemQuickClick( NewOrderFrame frame ) {
        super();
        this.frame = frame;
    }

    /**
     * Saves the current tab's filter; unlike ItemActionClick, errors are not caught here.
     */
    public void onClick( View v ) {
        ((AccountWebFragment) frame.pagerAdapter.getItem(frame.tabIndex)).saveFilter();
    }
}
