/*
 * Dialog button handler that calls resetFlags on its owner; typed to AbstractOrderFragment, so any
 * subclass can use it.
 */
package com.drateto.trade.order;

import android.content.DialogInterface;

/**
 * resets the order flags of {@link AbstractOrderFragment}
 */
class OkDialogListener implements DialogInterface.OnClickListener {

    final AbstractOrderFragment owner;

    OkDialogListener(AbstractOrderFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.resetFlags();
    }

}
