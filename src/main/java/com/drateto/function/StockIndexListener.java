/*
 * When the index widget selects a different stock, switches the fragment to it. It stores the new
 * position and item in the back-stack bundle and updates stkItem8, the title and the stock info.
 * It then stops polling, refreshes the popup list and posts message 2 so the UI handler reloads
 * the diagrams.
 */
package com.drateto.function;

import android.os.Bundle;

import com.drateto.function.object.keys.ConfigKeys;
import com.drateto.function.util.AppHelper;
import com.drateto.variable.object.STKItem;
import com.drateto.widget.OnIndexSelectedListener;

class StockIndexListener implements OnIndexSelectedListener {
    final RtDiagramFragment host;

    StockIndexListener(RtDiagramFragment fragment) {
        host = fragment;
    }

    @Override
    public void onSelect(int index) {
        // Selecting the current index again does nothing.
        if (host.itemPosition != index) {
            host.itemPosition = index;
            Bundle bundle = AppHelper.peekBackStackBundle();
            bundle.putInt(ConfigKeys.KEY_POSITION, host.itemPosition);
            STKItem item = host.stockItems.get(host.itemPosition);
            bundle.putParcelable(ConfigKeys.KEY_STK_ITEM, item);
            host.stkItem8 = item;
            host.updateTitle();
            host.refreshStockInfo();
            // With both poll flags cleared, a poll tick sends no NC query for the old stock before
            // message 2 reloads.
            host.requestPending = false;
            host.pendingFlag = false;
            host.popupAdapter.notifyDataSetChanged();
            host.uiHandler.sendEmptyMessage(2);
        }
    }
}
