/*
 * On dialog confirm, copies the three spare inputs into currency texts 0, 1 and 2 on the owner,
 * then dismisses the dialog.
 */
package com.drateto.trade.order;

import android.content.DialogInterface;

class OrderConfirmListener implements DialogInterface.OnClickListener {
    final CurrencySetupClickListener holder;
    OrderConfirmListener(CurrencySetupClickListener h) {
        this.holder = h;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Text 0 is overwritten only when the first input is non-empty; texts 1 and 2 are always
        // set, even to empty strings.
        if(holder.owner.spareInput1.getText().toString().length() > 0)
            holder.owner.setCurrencyText(0, holder.owner.spareInput1.getText().toString());
        holder.owner.setCurrencyText(1, holder.owner.spareInput2.getText().toString());
        holder.owner.setCurrencyText(2, holder.owner.spareInput3.getText().toString());
        dialog.dismiss();
    }
}
