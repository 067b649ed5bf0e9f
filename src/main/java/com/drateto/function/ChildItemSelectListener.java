/*
 * Reacts to a group being picked from the popup menu. It stores the chosen group id in the SQLite
 * cache under a key built from the product id and unique id, then shows that group's name in the
 * action bar. It then loads the group's stock codes, reloads the list with pull-down turned off,
 * requests quotes and closes the popup.
 */
package com.drateto.function;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.drateto.function.util.CustomStockUtility;
import com.drateto.variable.object.AppState;
import com.drateto.variable.utility.SqliteCacheUtility;

class ChildItemSelectListener implements ExpandableListView.OnChildClickListener {
    final FinanceListManagerFragment owner;

    ChildItemSelectListener(FinanceListManagerFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        this.owner.isReloadPending = false;
        // The child position indexes customGroupIds directly, so it must lie within that array.
        this.owner.groupId = this.owner.customGroupIds[childPosition];
        SqliteCacheUtility.putString(this.owner.activity, "GID_" + AppState.prodId + "_" + AppState.uniqueId, this.owner.groupId);
        ((TextView) this.owner.actionBarView.findViewById(ViewIds.text)).setText(this.owner.customGroupNames.getString(this.owner.groupId));
        this.owner.stockCodes = CustomStockUtility.toBundle(this.owner.activity).getStringArray(this.owner.groupId);
        // groupStockCodes refers to the same array as stockCodes, not a copy.
        this.owner.groupStockCodes = this.owner.stockCodes;
        this.owner.enablePullDown = false;
        this.owner.quoteListView.setPullDownEnable(this.owner.enablePullDown);
        this.owner.loadGroupItems();
        this.owner.requestBulkQuotes(true);
        if (this.owner.popupWindow.isShowing()) {
            this.owner.popupWindow.dismiss();
        }

        // Returning true marks the child click as handled.
        return true;
    }
}
