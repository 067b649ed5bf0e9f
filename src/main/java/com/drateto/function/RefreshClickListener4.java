/*
 * Changes the sort when a view is clicked. sortState cycles through 0, 1 and 2, sortByColumn is
 * given the clicked view's tag, and the item codes are refreshed. Outside Custom mode it then
 * queues main-handler message 3; in Custom mode it first drops the push subscription and then
 * calls requestDataRefresh(true).
 */
package com.drateto.function;

import android.view.View;

import com.drateto.network.NetworkManager;

class RefreshClickListener4 implements View.OnClickListener {
    final FinanceListFragment2 owner;

    RefreshClickListener4(FinanceListFragment2 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // The sliding drawer is closed on every click, even when the isAscending check below
        // blocks the sort.
        owner.closeSlidingDrawer();
        // isAscending is false until the exchange reply sets it, so clicks before the first load
        // only close the drawer.
        if (owner.isAscending) {
            if (owner.config.getBoolean("Custom", false)) {
                owner.cancelSubscription();
                NetworkManager.getInstance().removePushListener(owner.pushListener);
            }
            // Cycles through the three sort states
            owner.sortState++;
            // Example: state 2 becomes 3, which wraps to 0, so repeated clicks go 0, 1, 2, 0.
            if (owner.sortState > 2)
                owner.sortState = 0;
            // The view's tag must be non-null, because toString is called on it.
            owner.sortByColumn(v.getTag().toString());
            owner.refreshItemCodes();

            if (!owner.config.getBoolean("Custom", false))
                owner.mainHandler.sendEmptyMessage(3);
            else
                owner.requestDataRefresh(true);
        }
    }
}
