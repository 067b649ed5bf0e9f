package com.drateto.trade.order;

import android.view.View;

/**
 * Delegates every click to onAddClick; the clicked view is not read.
 */
class OrderButtonClickListener implements View.OnClickListener {
    final OrderFragment orderPage;

    OrderButtonClickListener(OrderFragment orderPage) {
        this.orderPage = orderPage;
    }

    @Override
    public void onClick(View v) {
        orderPage.onAddClick();
    }
}
