package com.drateto.trade.order;

import android.view.View;

/**
 * Delegates every click to onDecClick; the clicked view is not read.
 */
class SubmitClickListener implements View.OnClickListener {
    final OrderFragment orderPage;

    SubmitClickListener(OrderFragment orderPage) {
        this.orderPage = orderPage;
    }

    @Override
    public void onClick(View v) {
        orderPage.onDecClick();
    }
}
