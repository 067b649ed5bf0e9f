/*
 * Neutral button of the spread month dialog. It cancels the screen's current alert dialog, which
 * does not close itself because auto-dismiss is off.
 */
package com.drateto.trade.order;

import android.content.DialogInterface;

class ItemListDismissListener implements DialogInterface.OnClickListener {

    final ItemListClickListener parent;

    ItemListDismissListener(ItemListClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (parent.screen.isSpread) {

        }
        parent.screen.alertDialog.cancel();
    }


}
