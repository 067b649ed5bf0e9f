/*
 * On click, cycles the mode icon and opens the FinanceListManager event with the group id, the
 * current sort mode (stored under LastPostion) and reset flags. It adds stock-query parameters
 * when the my-stock list is showing, or cloud-group details otherwise.
 */
package com.drateto.function;

import android.os.Bundle;
import android.view.View;

class OpenFinanceListClickListener implements View.OnClickListener {

    final FinanceListFragment fragment;

    OpenFinanceListClickListener(FinanceListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.cycleModeIcon(v);

        int lastPosition  = fragment.listManager.getPage().getSortMode();
        Bundle startBundle = new Bundle();
        startBundle.putString("FunctionType", "EventManager");
        startBundle.putString("FunctionEvent", "FinanceListManager");
        Bundle inte = new Bundle();
        inte.putString("Gid", fragment.groupId);
        inte.putInt("LastPostion", lastPosition);
        // Custom is true unless the my-stock list is showing. The cloud-group branch sets it back
        // to false, and the my-stock check wins when both cases apply.
        inte.putBoolean("Custom", !fragment.listManager.isShowMyStockList());
        inte.putBoolean("Back", false);
        inte.putBoolean("Reset", true);
        //**********To MyStock*************//
        if (fragment.listManager.isShowMyStockList()) {
            inte.putBoolean("showMyStockList", true);
            inte.putParcelable("QueryStockBackParams", fragment.tradeAccount.getParams());
            //**********To Cloud Group*************//
        } else if (fragment.isCloudGroupMode()) {
            inte.putBoolean("Custom", false);
            inte.putBoolean("ExtraCloudGroup", true);
            inte.putString("MarketType", fragment.marketType);
            inte.putString("ShareName", fragment.shareName);
        }
        startBundle.putBundle("Config", inte);
        fragment.host.restoreState(startBundle);
    }
}
