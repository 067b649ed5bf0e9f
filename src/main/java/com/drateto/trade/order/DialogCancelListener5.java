/*
 * Clears the option order fragment's flags when the dialog button this listener is attached to is
 * pressed.
 */
package com.drateto.trade.order;

import android.content.DialogInterface;

class DialogCancelListener5 implements DialogInterface.OnClickListener {
    final OptionOrderFragment owner;

    DialogCancelListener5(OptionOrderFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.resetFlags();
    }
}
