/*
 * Turns a tap on a StockInfoMenuFragment2 menu row into an EventManager bundle and passes it to
 * the host's restoreState.
 */
package com.drateto.function;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

class StockInfoItemClickListener implements AdapterView.OnItemClickListener {

    final StockInfoMenuFragment2 owner;

    StockInfoItemClickListener(StockInfoMenuFragment2 owner) {
        this.owner = owner;
    }

    /**
     * Opens the selected menu entry of the current page as a new stock detail event.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Bundle evtBundles = new Bundle();
        evtBundles.putString("FunctionEvent", "NewStockDetail_NativeAfterViewV2");
        evtBundles.putString("FunctionType", "EventManager");
        Bundle bundle = new Bundle();
        // The three menu tables are indexed first by the owner's currentPage and then by the row.
        // Example: page 1, row 2 reads menuItems[1][2], menuCodes[1][2] and menuNames[1][2]. Both
        // indices are also stored in the bundle.
        bundle.putString("functionItem", owner.menuItems[owner.currentPage][position]);
        bundle.putString("functionID", owner.menuCodes[owner.currentPage][position]);
        bundle.putString("functionName", owner.menuNames[owner.currentPage][position]);
        bundle.putInt("NativeCurrentPage", owner.currentPage);
        bundle.putInt("NativePosition", position);
        bundle.putString("stkID", owner.stkItem5.code);
        bundle.putBoolean("IsOld", owner.isOld);
        // isNeedCreateSlidingView is false while isshowStockmenu and back are true; stkID comes
        // from the code of the owner's stkItem5.
        bundle.putBoolean("isNeedCreateSlidingView", false);
        bundle.putBoolean("isshowStockmenu", true);
        bundle.putBoolean("back", true);
        evtBundles.putBundle("Config", bundle);
        owner.host.restoreState(evtBundles);
    }
}
