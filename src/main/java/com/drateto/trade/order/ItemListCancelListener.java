/*
 * Negative button of the spread month dialog. It calls resetState on the FutureDateAdapter shared
 * with the list and the confirm button.
 */
package com.drateto.trade.order;

import android.content.DialogInterface;

class ItemListCancelListener implements DialogInterface.OnClickListener {

    final ItemListClickListener parent;
    final FutureDateAdapter adapter;

    ItemListCancelListener(ItemListClickListener parent, FutureDateAdapter adapter) {
        this.parent = parent;
        this.adapter = adapter;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The dialog is built with auto-dismiss off, so this handler only touches the adapter.
        this.adapter.resetState();
    }


}
