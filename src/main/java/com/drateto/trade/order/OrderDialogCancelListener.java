package com.drateto.trade.order;

import android.content.DialogInterface;

/**
 * Cancelling the order confirm dialog (back key) resets the fragment's flags, as its cancel
 * button does, so the next order can be sent.
 */
class OrderDialogCancelListener implements DialogInterface.OnCancelListener {
    final AbstractOrderFragment fragment;

    OrderDialogCancelListener(AbstractOrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        fragment.resetFlags();
    }
}
