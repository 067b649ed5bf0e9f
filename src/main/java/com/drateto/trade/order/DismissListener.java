package com.drateto.trade.order;

import android.content.DialogInterface;

class DismissListener implements DialogInterface.OnClickListener {
    /**
     * Resets the order flags when the dialog button is clicked.
     */
    final OptionOrderFragment2 owner;

    DismissListener(OptionOrderFragment2 fragment) {
        this.owner = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.owner.resetFlags();
    }
}
