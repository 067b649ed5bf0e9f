package com.drateto.trade.order;

import android.content.DialogInterface;

class ResetFlagClickListener implements DialogInterface.OnClickListener {

    final OrderFragment3 fragment;

    ResetFlagClickListener(OrderFragment3 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // This clears only waiting. busy and the other flags keep their values.
        this.fragment.waiting = false;
    }
}
