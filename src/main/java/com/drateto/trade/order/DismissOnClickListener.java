package com.drateto.trade.order;

import android.content.DialogInterface;

class DismissOnClickListener implements DialogInterface.OnClickListener {
    /**
     * Resets the order flags when the dialog button is clicked.
     */
    final AbstractOrderFragment owner;

    DismissOnClickListener(AbstractOrderFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.owner.resetFlags();
    }
}
