package com.drateto.trade.order;

import android.content.DialogInterface;

class DialogDismissListener5 implements DialogInterface.OnClickListener {
    final FuturesTouchOrder order;

    DialogDismissListener5(FuturesTouchOrder order) {
        this.order = order;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.order.alertDialog.dismiss();
    }
}
