package com.drateto.trade.order;

import android.content.DialogInterface;

/**
 * OK of the market warning: the order goes on to the confirm step it was held back from.
 */
class WarningConfirmClickListener implements DialogInterface.OnClickListener {

    final FuturesOrderFragment fragment;

    WarningConfirmClickListener(FuturesOrderFragment futures_order_fragment) {
        this.fragment = futures_order_fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.fragment.confirmOrder();
    }
}
