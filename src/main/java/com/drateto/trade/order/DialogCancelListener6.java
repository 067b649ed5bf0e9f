/*
 * Button handler for the spread month dialog built in FutureDateClickListener; it cancels whatever
 * dialog page.alertDialog holds when clicked.
 */
package com.drateto.trade.order;

import android.content.DialogInterface;

class DialogCancelListener6 implements DialogInterface.OnClickListener {

    final FutureDateClickListener parent;

    DialogCancelListener6(FutureDateClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (parent.page.isSpread) {}
        parent.page.alertDialog.cancel();
    }
}
