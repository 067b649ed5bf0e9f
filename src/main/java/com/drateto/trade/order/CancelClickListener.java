/*
 * Dialog cancel handler that calls the fragment's resetFlags and sets canSubmit back to true, the
 * same effect as Back in BackKeyCloseListener.
 */
package com.drateto.trade.order;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {

    final FuturesOrderFragment fragment;

    CancelClickListener(FuturesOrderFragment futures_order_fragment) {
        this.fragment = futures_order_fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.fragment.resetFlags();
        fragment.canSubmit = true;
    }
}
