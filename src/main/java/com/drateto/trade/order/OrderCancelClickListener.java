package com.drateto.trade.order;

import android.view.View;

/**
 * The order form's cancel button: hands the cancel on to the fragment.
 */
class OrderCancelClickListener implements View.OnClickListener {
    final AbstractOrderFragment fragment;

    OrderCancelClickListener(AbstractOrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.onOrderCanceled();
    }
}
