/*
 * Confirm button of the month dialog. It acts when the screen is not a spread, or when both spread
 * legs are locked. It then applies the adapter's selection, refreshes the month view, sends
 * message 1 to the UI handler and closes the dialog. Otherwise the dialog stays open.
 */
package com.drateto.trade.order;

import android.content.DialogInterface;

class ItemListConfirmListener implements DialogInterface.OnClickListener {

    final ItemListClickListener parent;
    final FutureDateAdapter adapter;

    ItemListConfirmListener(ItemListClickListener parent, FutureDateAdapter adapter) {
        this.parent = parent;
        this.adapter = adapter;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // && binds tighter than ||, so this reads: not a spread, or both legs locked.
        if (!parent.screen.isSpread || parent.screen.firstLegLocked && parent.screen.secondLegLocked) {
            this.adapter.getSelectedBuy();
            parent.screen.refreshMonthView();
            parent.screen.uiHandler.sendEmptyMessage(1);
            dialog.dismiss();
        }
    }


}
