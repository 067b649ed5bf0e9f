/*
 * Dialog button handler that only sets canSubmit back to true; unlike CancelClickListener, it does
 * not call resetFlags.
 */
package com.drateto.trade.order;

import android.content.DialogInterface;

class ConfirmClickListener3 implements DialogInterface.OnClickListener {

    final FuturesOrderFragment fragment;

    ConfirmClickListener3(FuturesOrderFragment futures_order_fragment) {
        this.fragment = futures_order_fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.canSubmit = true;
    }
}
