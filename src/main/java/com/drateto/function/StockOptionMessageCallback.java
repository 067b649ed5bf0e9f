/*
 * Handles update messages for the stock option list on the owner's handler: 0 rebuilds the title
 * row and list and reapplies sorting, 2 calls host.clearData, 3 attaches the adapter, and 4
 * refreshes it.
 */
package com.drateto.function;

import android.os.Handler;
import android.os.Message;

class StockOptionMessageCallback implements Handler.Callback {
    final BaseStockOptionList owner;

    @Override
    public boolean handleMessage(Message msg) {
        // A stopped owner ignores every message, including the final clearData.
        if (this.owner.stopped) {
            return false;
        }
        // Unknown codes do nothing in the switch but still reach the clearData call below.
        switch (msg.what) {
            case 0:
                this.owner.setupTitleRow();
                this.owner.initListView();
                this.owner.resetRowFlags();
                // With a sort column set, the list is re-sorted by the last sort key after
                // ascending is inverted.
                if (this.owner.sortColumnView != null) {
                    BaseStockOptionList list = this.owner;
                    list.ascending = !this.owner.ascending;
                    this.owner.sortByColumn(this.owner.sortColumn, this.owner.sortColumnView.getId());
                }
                break;
            case 2:
                this.owner.host.clearData();
                break;
            case 3:
                this.owner.expandableListView.setAdapter(this.owner.adapter);
                break;
            case 4:
                this.owner.adapter.notifyDataSetChanged();
                break;
            default:
                break;
        }
        // Every message other than 2 also dismisses the progress indicator here
        if (msg.what != 2) {
            this.owner.host.clearData();
        }
        // Returning false lets the Handler's own handleMessage run after this callback.
        return false;
    }

    StockOptionMessageCallback(BaseStockOptionList baseStockOptionList) {
        this.owner = baseStockOptionList;
    }
}
