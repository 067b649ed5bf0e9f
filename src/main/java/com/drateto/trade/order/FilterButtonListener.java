package com.drateto.trade.order;

import android.view.View;

import com.drateto.trade.view.AccountWebFragment;

class FilterButtonListener implements View.OnClickListener {
    final NewOrderFrame frame;

    FilterButtonListener( NewOrderFrame frame ) {
        super();
        this.frame = frame;
    }

    /**
     * Saves the current tab's filter; unlike RefreshButtonListener, errors are not caught here.
     */
    public void onClick( View v ) {
        ((AccountWebFragment) frame.pagerAdapter.getItem(frame.tabIndex)).saveFilter();
    }
}
