package com.drateto.trade.order;

import android.content.DialogInterface;

class ItemDialogCancelListener implements DialogInterface.OnClickListener {
    final FuturesTouchOrder order;

    ItemDialogCancelListener(FuturesTouchOrder order) {
        this.order = order;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.order.alertDialog.dismiss();
    }
}
