/*
 * Switches the fragment to the stock at the index chosen in the index selector, and does nothing
 * when that index is already shown.
 */
package com.drateto.function;

import android.os.Bundle;

import com.drateto.function.object.config.ConfigKeys;
import com.drateto.function.util.AppHelper;
import com.drateto.variable.object.STKItem;
import com.drateto.widget.OnIndexSelectedListener;

class IndexSelectListener implements OnIndexSelectedListener {
    final RtDiagramFragment2 owner;

    IndexSelectListener(RtDiagramFragment2 fragment) {
        super();
        this.owner = fragment;
    }

    @Override
    public void onSelect(int index) {
        if(this.owner.stockIndex != index) {
            this.owner.stockIndex = index;
            // The new position and its item are stored in the bundle returned by
            // AppHelper.peekBackStackBundle, under KEY_POSITION and KEY_STK_ITEM.
            Bundle bundle = AppHelper.peekBackStackBundle();
            bundle.putInt(ConfigKeys.KEY_POSITION, this.owner.stockIndex);
            STKItem item = this.owner.stockItems.get(this.owner.stockIndex);
            bundle.putParcelable(ConfigKeys.KEY_STK_ITEM, item);
            this.owner.stockItem = item;
            this.owner.updateTitle();
            this.owner.refreshStockInfo();
            // Both flags are cleared so that the periodic refresh, which needs them set, sends no
            // query for the old stock before message 2 resets the diagrams and calls refresh.
            this.owner.chartLoading = false;
            this.owner.pendingRefresh = false;
            this.owner.rangeListAdapter.notifyDataSetChanged();
            this.owner.uiHandler.sendEmptyMessage(2);
        }
    }
}
