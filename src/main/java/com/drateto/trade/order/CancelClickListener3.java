/*
 * Cancel-button handler for a dialog. It resets the owning fragment's flags, then sets
 * checkingAccounts, the same steps BackKeyListener10 takes for the back key.
 */
package com.drateto.trade.order;

import android.content.DialogInterface;

class CancelClickListener3 implements DialogInterface.OnClickListener {
    final OptionOrderFragment5 owner;
    CancelClickListener3(OptionOrderFragment5 owner) { this.owner = owner; }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.resetFlags();
        owner.checkingAccounts = true;
    }
}
