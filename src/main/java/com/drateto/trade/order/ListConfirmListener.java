/*
 * Confirm handler for the spread month dialog. Outside spread mode it always proceeds; in spread
 * mode only once sideOneLocked and sideTwoLocked are both true. It then reads the adapter
 * selection, refreshes the order UI, posts message 1 and dismisses.
 */
package com.drateto.trade.order;

import android.content.DialogInterface;

class ListConfirmListener implements DialogInterface.OnClickListener {

    final FutureDateClickListener parent;
    final DateItemAdapter list;

    ListConfirmListener(FutureDateClickListener parent, final DateItemAdapter list) {
        this.parent = parent;
        this.list = list;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        boolean readyToCloseDialog = !parent.page.isSpread || (parent.page.sideOneLocked && parent.page.sideTwoLocked);
        if (readyToCloseDialog) {
            list.getSelectedItem();
            parent.page.updateOrderInfoUi();
            parent.page.handler.sendEmptyMessage(1);
            dialog.dismiss();
        }
    }
}
