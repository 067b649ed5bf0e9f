package com.drateto.trade.order;

import android.content.DialogInterface;

class OkDialogListener3 implements DialogInterface.OnClickListener {

    final OrderFragment3 fragment;

    OkDialogListener3(OrderFragment3 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The OK button moves on to the order confirmation step.
        this.fragment.showOrderConfirm();
    }
}
