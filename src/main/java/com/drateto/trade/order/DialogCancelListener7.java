package com.drateto.trade.order;

import android.content.DialogInterface;

class DialogCancelListener7 implements DialogInterface.OnClickListener {
    final BaseOrderFragment owner;

    DialogCancelListener7(BaseOrderFragment fragment) {
        this.owner = fragment;
    }

    public void onClick(DialogInterface dialogInterface, int i) {
        this.owner.resetFlags();
    }
}
