/*
 * Applies pushed quote updates to the fragment's list while stopPending is true, where msg.what is
 * the row index and msg.obj the pushed STKItem. In custom-list mode with sound on, a changed deal
 * on a row with a record flag is written into stockItems, and the merged copy goes to
 * soundController. Every accepted push then updates that row on the page. Exceptions are logged
 * and swallowed, and the message always counts as handled.
 */
package com.drateto.function;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.drateto.function.util.MessageRecordUtil;
import com.drateto.variable.object.AppState;
import com.drateto.variable.object.STKItem;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.StockItemUtils;

class PushDataCallback implements Handler.Callback {
    final FinanceListFragment owner;

    PushDataCallback(FinanceListFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public boolean handleMessage(Message msg) {
        // With stopPending false, pushes are ignored, and ActionEventListener clears it on a group
        // change.
        if (this.owner.stopPending) {
            int index = msg.what;
            STKItem item = (STKItem) msg.obj;
            try {
                if (this.owner.listManager.isCustomList()) {
                    boolean hasDealChanged = false;
                    // The bound check uses stockCodes.length while the row is read from
                    // stockItems, so both must keep the same order and size.
                    if (AppState.isSoundPlayOn && index < this.owner.stockCodes.length && MessageRecordUtil
                            .hasRecordFlag(this.owner.activity, this.owner.groupId, this.owner
                            .stockItems.get(index).code)) {
                        String deal = item.deal;
                        // For warrant items whose push lacks I_E3 in userBundle, deal is
                        // reformatted with the stored item's userBundle before the comparison.
                        if (ConfigLoader.isWarrantItem(this.owner.activity, this.owner.stockItems
                                .get(index)) && (item.userBundle == null || !item.userBundle.containsKey(
                                "I_E3"))) {
                            deal = StockItemUtils.formatByBundle(this.owner.stockItems.get(index)
                                    .userBundle, item.deal);
                        }
                        // A different deal sets hasOptions, stores the new deal and marks the row
                        // for the sound controller; deal must be non-null here.
                        if (!deal.equals(this.owner.stockItems.get(index).deal)) {
                            this.owner.stockItems.get(index).hasOptions = true;
                            this.owner.stockItems.get(index).deal = deal;
                            hasDealChanged = true;
                        }
                    }
                    // Copies of the pushed and the stored item are merged, and the merged copy
                    // reaches soundController only when the deal changed.
                    STKItem finalTmpStkItem = new STKItem();
                    STKItem oldTmpStkItem = new STKItem();
                    StockItemUtils.copyItem(finalTmpStkItem, item);
                    StockItemUtils.copyItem(oldTmpStkItem, this.owner.stockItems.get(index));
                    StockItemUtils.mergeItem(oldTmpStkItem, finalTmpStkItem);
                    if (hasDealChanged) {
                        this.owner.soundController.setItem(index, oldTmpStkItem);
                    }
                }
                // The page gets the pushed object itself, with true as the last argument, where
                // query results pass false.
                this.owner.listManager.getPage().updateItem(index, (STKItem) msg.obj, true);
            } catch (Exception e) {
                Log.e("Drateto", "Exception on handle push data!", e);
            }
        }
        return true;
    }
}
