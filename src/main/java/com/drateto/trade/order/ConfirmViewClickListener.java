package com.drateto.trade.order;

import android.content.DialogInterface;
import android.view.View;

class ConfirmViewClickListener implements DialogInterface.OnClickListener {

    final OrderFragment3 fragment;
    /**
     * The view captured at construction is passed to showConfirmDialog when the button is
     * pressed.
     */
    final View view;

    ConfirmViewClickListener(OrderFragment3 fragment, View view) {
        this.fragment = fragment;
        this.view = view;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.fragment.showConfirmDialog(this.view);
    }
}
