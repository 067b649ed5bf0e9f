/*
 * Opens stock detail the same way StockDetailClickListener2 does, but only when closing the
 * sliding drawer returns false and the host's pendingRefresh flag is set. The flag is cleared for
 * the navigation. An item whose category2 is non-null gets the flag back and opens nothing.
 */
package com.drateto.function;

import android.os.Bundle;
import android.view.View;

import com.drateto.variable.object.STKItem;

import java.util.ArrayList;

class StockDetailGuardClickListener implements View.OnClickListener {
    final FinanceListAdapter outer;
    final int position;

    StockDetailGuardClickListener(FinanceListAdapter outer, int i) {
        this.outer = outer;
        this.position = i;
    }

    @Override
    public void onClick(View v) {
        // closeSlidingDrawer is called first on every tap, even when pendingRefresh is false;
        // detail opens only if it returns false and the flag is true.
        if (!this.outer.host.closeSlidingDrawer() && this.outer.host.pendingRefresh) {
            // Cleared before navigating and left false afterwards, so further taps do nothing
            // until the flag is set again elsewhere.
            this.outer.host.pendingRefresh = false;
            // Items with a category2 value are not opened here; the flag is put back so the next
            // tap is evaluated again.
            if (((STKItem) this.outer.host.groupAdapter.getGroup(this.position)).category2 != null) {
                this.outer.host.pendingRefresh = true;
                return;
            }
            Bundle function = new Bundle();
            function.putString("FunctionType", "EventManager");
            function.putString("FunctionEvent", "StockDetail");
            Bundle config = new Bundle();
            if (this.outer.host.config.getBoolean("Custom", false)) {
                ArrayList<STKItem> itemSet = new ArrayList();
                for (String code : this.outer.host.itemCodes) {
                    itemSet.add((STKItem) this.outer.host.customItemBundle.getParcelable(code));
                }
                config.putParcelableArrayList("ItemSet", itemSet);
                config.putBoolean("Custom", true);
            } else {
                config.putParcelableArrayList("ItemSet", this.outer.host.itemList);
            }
            config.putInt("ItemPosition", this.position);
            function.putBundle("Config", config);
            this.outer.host.host.restoreState(function);
        }
    }
}
